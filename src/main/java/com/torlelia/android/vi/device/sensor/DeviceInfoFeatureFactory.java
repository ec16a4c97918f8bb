/*
 * Dagger factory that resolves its three providers and constructs a new DeviceInfoFeature on every
 * get(). Each new instance registers itself with the manager and starts with an empty ViDevice and
 * an empty partition map.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.di.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceInfoFeatureFactory implements Factory<DeviceInfoFeature> {
  private final Provider<BleDeviceManager> deviceProvider;
  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;
  private final Provider<AnalyticsManager> analyticsProvider;

  public DeviceInfoFeatureFactory(Provider<BleDeviceManager> deviceProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider, Provider<AnalyticsManager> analyticsProvider) {
    this.deviceProvider = deviceProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DeviceInfoFeature get() {
    // Argument order must match the DeviceInfoFeature constructor: manager, then event bus, then
    // analytics.
    return new DeviceInfoFeature(deviceProvider.get(), eventBusProvider.get(), analyticsProvider.get());
  }

  public static DeviceInfoFeatureFactory of(Provider<BleDeviceManager> deviceProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider, Provider<AnalyticsManager> analyticsProvider) {
    return new DeviceInfoFeatureFactory(deviceProvider, eventBusProvider, analyticsProvider);
  }
}
