/*
 * Dagger factory that resolves the BleDeviceManager provider and constructs a new CadenceFeature
 * with the result on every get().
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceFeatureFactory implements Factory<CadenceFeature> {
  private final Provider<BleDeviceManager> deviceProvider;

  public DeviceFeatureFactory(Provider<BleDeviceManager> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  @Override
  public CadenceFeature get() {
    // The manager is resolved here at build time, so each instance gets the manager current at
    // that call.
    return new CadenceFeature(deviceProvider.get());
  }

  public static DeviceFeatureFactory of(Provider<BleDeviceManager> deviceProvider) {
    return new DeviceFeatureFactory(deviceProvider);
  }
}
