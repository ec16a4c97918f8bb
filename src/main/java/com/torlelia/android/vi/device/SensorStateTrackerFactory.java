package com.torlelia.android.vi.device;

/**
 * Creates a new SensorStateTracker on each get(), resolving both providers at that moment.
 */
public final class SensorStateTrackerFactory
    implements b.a.c_2<SensorStateTracker> {
  private final javax.a.a_2<com.google.common.a.d> eventBusProvider;

  private final javax.a.a_2<BleDeviceManager> deviceSourceProvider;

  public SensorStateTrackerFactory(javax.a.a_2<com.google.common.a.d> eventBusProvider,
      javax.a.a_2<BleDeviceManager> deviceSourceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.deviceSourceProvider = deviceSourceProvider;
  }

  @Override
  public SensorStateTracker get() {
    // Each call constructs a new tracker, which then passes itself to the bus.
    return new SensorStateTracker(eventBusProvider.get(), deviceSourceProvider.get());
  }

  public static SensorStateTrackerFactory create(javax.a.a_2<com.google.common.a.d> eventBusProvider,
      javax.a.a_2<BleDeviceManager> deviceSourceProvider) {
    return new SensorStateTrackerFactory(eventBusProvider, deviceSourceProvider);
  }
}
