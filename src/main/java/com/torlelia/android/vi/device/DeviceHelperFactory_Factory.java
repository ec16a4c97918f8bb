/*
 * Supplies DeviceHelperFactory to the dependency graph as a Dagger Factory, storing its three
 * providers and passing them on untouched.
 */
package com.torlelia.android.vi.device;

import com.torlelia.android.vi.device.sensor.StepSensorListener;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceHelperFactory_Factory implements Factory<DeviceHelperFactory> {
  private final Provider<com.google.common.eventbus.EventBus> clockProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<StepSensorListener> adapterProvider;

  public DeviceHelperFactory_Factory(
      Provider<com.google.common.eventbus.EventBus> clockProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<StepSensorListener> adapterProvider) {
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * A new DeviceHelperFactory per call; providers are passed rather than their values, so
   * resolution waits until that factory's create, and a null provider stored here only fails when
   * get reaches the DeviceHelperFactory constructor.
   */
  @Override
  public DeviceHelperFactory get() {
    return new DeviceHelperFactory(clockProvider, settingsProvider, adapterProvider);
  }

  /**
   * Static shorthand for the constructor, with no checks of its own.
   */
  public static DeviceHelperFactory_Factory create(
      Provider<com.google.common.eventbus.EventBus> clockProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<StepSensorListener> adapterProvider) {
    return new DeviceHelperFactory_Factory(clockProvider, settingsProvider, adapterProvider);
  }
}
