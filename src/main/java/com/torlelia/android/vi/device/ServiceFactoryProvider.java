package com.torlelia.android.vi.device;

import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.device.sensor.StepSensorListener;

/**
 * Each get() returns a new ServiceFactory that holds the providers themselves. Their values are
 * first read when createService runs.
 */
public final class ServiceFactoryProvider implements b.a.c_2<ServiceFactory> {
  private final javax.a.a_2<com.google.common.a.d> eventBusProvider;

  private final javax.a.a_2<AppPreferences> storeProvider;

  private final javax.a.a_2<StepSensorListener> monitorProvider;

  public ServiceFactoryProvider(
      javax.a.a_2<com.google.common.a.d> eventBusProvider,
      javax.a.a_2<AppPreferences> storeProvider,
      javax.a.a_2<StepSensorListener> monitorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.storeProvider = storeProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public ServiceFactory get() {
    // The providers are passed through unresolved, so a null provider fails when ServiceFactory is
    // constructed.
    return new ServiceFactory(eventBusProvider, storeProvider, monitorProvider);
  }

  public static ServiceFactoryProvider create(
      javax.a.a_2<com.google.common.a.d> eventBusProvider,
      javax.a.a_2<AppPreferences> storeProvider,
      javax.a.a_2<StepSensorListener> monitorProvider) {
    return new ServiceFactoryProvider(eventBusProvider, storeProvider, monitorProvider);
  }
}
