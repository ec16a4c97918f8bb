/*
 * Dagger factory that builds a new SensorStateTracker on each get, fetching the event bus and
 * BleDeviceManager from their providers at that moment. Each tracker registers itself with that
 * bus in its constructor, so every get adds another subscriber to it.
 */
package com.torlelia.android.vi.device;

public final class SensorStateTrackerFactory
    implements dagger.internal.Factory<SensorStateTracker> {
  private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  private final javax.inject.Provider<BleDeviceManager> deviceSourceProvider;

  public SensorStateTrackerFactory(javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<BleDeviceManager> deviceSourceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.deviceSourceProvider = deviceSourceProvider;
  }

  @Override
  public SensorStateTracker get() {
    return new SensorStateTracker(eventBusProvider.get(), deviceSourceProvider.get());
  }

  public static SensorStateTrackerFactory create(javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<BleDeviceManager> deviceSourceProvider) {
    return new SensorStateTrackerFactory(eventBusProvider, deviceSourceProvider);
  }
}
