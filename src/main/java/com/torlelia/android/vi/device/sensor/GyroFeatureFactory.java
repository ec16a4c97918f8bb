package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GyroFeatureFactory implements Factory<GyroFeature> {
  private final Provider<BleDeviceManager> deviceProvider;

  public GyroFeatureFactory(Provider<BleDeviceManager> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  @Override
  public GyroFeature get() {
    // Each get() builds a new GyroFeature, which registers itself with the resolved manager.
    return new GyroFeature(deviceProvider.get());
  }

  public static GyroFeatureFactory of(Provider<BleDeviceManager> deviceProvider) {
    return new GyroFeatureFactory(deviceProvider);
  }
}
