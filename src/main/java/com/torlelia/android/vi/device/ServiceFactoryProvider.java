/*
 * Dagger factory for ServiceFactory: each get wraps the same three providers in a new
 * ServiceFactory. The providers themselves are handed over rather than their values, so no event
 * bus, preferences or step listener is resolved until createService runs.
 */
package com.torlelia.android.vi.device;

import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.device.sensor.StepSensorListener;

public final class ServiceFactoryProvider implements dagger.internal.Factory<ServiceFactory> {
  private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  private final javax.inject.Provider<AppPreferences> storeProvider;

  private final javax.inject.Provider<StepSensorListener> monitorProvider;

  public ServiceFactoryProvider(
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<AppPreferences> storeProvider,
      javax.inject.Provider<StepSensorListener> monitorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.storeProvider = storeProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public ServiceFactory get() {
    // Passes the providers through unchanged; ServiceFactory rejects a null provider in its
    // constructor.
    return new ServiceFactory(eventBusProvider, storeProvider, monitorProvider);
  }

  public static ServiceFactoryProvider create(
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<AppPreferences> storeProvider,
      javax.inject.Provider<StepSensorListener> monitorProvider) {
    // Static entry point equivalent to calling the constructor.
    return new ServiceFactoryProvider(eventBusProvider, storeProvider, monitorProvider);
  }
}
