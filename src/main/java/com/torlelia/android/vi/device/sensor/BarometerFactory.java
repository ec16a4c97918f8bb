/*
 * Dagger factory for BarometerFeature. get() builds a new feature from the provided
 * BleDeviceManager, and the feature's constructor registers with that manager, so every call
 * performs one more registration.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BarometerFactory implements Factory<BarometerFeature> {
  private final Provider<BleDeviceManager> connection;

  public BarometerFactory(Provider<BleDeviceManager> connection) {
    this.connection = connection;
  }

  @Override
  public BarometerFeature get() {
    return new BarometerFeature(connection.get());
  }

  public static BarometerFactory create(Provider<BleDeviceManager> connection) {
    return new BarometerFactory(connection);
  }
}
