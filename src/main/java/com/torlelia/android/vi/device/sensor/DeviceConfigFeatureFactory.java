/*
 * Dagger factory that builds a new DeviceConfigFeature on every get(). It hands the feature the
 * BleDeviceManager provider itself rather than a resolved manager.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceConfigFeatureFactory implements Factory<DeviceConfigFeature> {
  private final Provider<BleDeviceManager> deviceProvider;

  public DeviceConfigFeatureFactory(Provider<BleDeviceManager> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  @Override
  public DeviceConfigFeature get() {
    // Each call constructs, and so registers, another feature instance with the manager.
    return new DeviceConfigFeature(deviceProvider);
  }

  public static DeviceConfigFeatureFactory of(Provider<BleDeviceManager> deviceProvider) {
    return new DeviceConfigFeatureFactory(deviceProvider);
  }
}
