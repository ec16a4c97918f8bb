/*
 * Dagger factory that resolves the manager and EventBus providers and constructs a new
 * HeartRateFeature on every get(). Each instance registers itself with the manager in its
 * constructor and posts its events to the bus it was given, so several get() calls give several
 * registered handlers.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HeartRateFeatureFactory implements Factory<HeartRateFeature> {
  private final Provider<BleDeviceManager> deviceProvider;
  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  public HeartRateFeatureFactory(Provider<BleDeviceManager> deviceProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    this.deviceProvider = deviceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public HeartRateFeature get() {
    // Argument order must match the HeartRateFeature constructor: manager first, then event bus.
    return new HeartRateFeature(deviceProvider.get(), eventBusProvider.get());
  }

  public static HeartRateFeatureFactory of(Provider<BleDeviceManager> deviceProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    return new HeartRateFeatureFactory(deviceProvider, eventBusProvider);
  }
}
