/*
 * Dagger factory for BatteryFeature. Each get() resolves the BleDeviceManager and the EventBus
 * from their providers and constructs a new feature with them.
 */
package com.torlelia.android.vi.device.sensor;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.device.BleDeviceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatteryFeatureFactory implements Factory<BatteryFeature> {
  private final Provider<BleDeviceManager> connection;

  private final Provider<EventBus> eventBus;

  public BatteryFeatureFactory(Provider<BleDeviceManager> connection, Provider<EventBus> eventBus) {
    this.connection = connection;
    this.eventBus = eventBus;
  }

  @Override
  public BatteryFeature get() {
    // Arguments are resolved left to right, so the manager is obtained before the event bus.
    return new BatteryFeature(connection.get(), eventBus.get());
  }

  public static BatteryFeatureFactory create(
      Provider<BleDeviceManager> connection, Provider<EventBus> eventBus) {
    return new BatteryFeatureFactory(connection, eventBus);
  }
}
