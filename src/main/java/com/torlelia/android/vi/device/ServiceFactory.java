/*
 * Builds a new PressureSensor on each createService call from three injected providers plus a
 * caller-supplied ActiveTimeTracker.
 */
package com.torlelia.android.vi.device;

import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.device.sensor.StepSensorListener;
import com.torlelia.vi.training.ActiveTimeTracker;

public final class ServiceFactory {

  private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBus;

  private final javax.inject.Provider<AppPreferences> store;

  private final javax.inject.Provider<StepSensorListener> monitor;

  public ServiceFactory(
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBus,
      javax.inject.Provider<AppPreferences> store,
      javax.inject.Provider<StepSensorListener> monitor) {
    // The providers are checked once here; the values they return are checked again on every
    // createService call.
    this.eventBus = checkProvided(eventBus, 1);
    this.store = checkProvided(store, 2);
    this.monitor = checkProvided(monitor, 3);
  }

  public PressureSensor createService(ActiveTimeTracker timeTracker) {
    return new PressureSensor(checkProvided(eventBus.get(), 1), checkProvided(store.get(), 2), checkProvided(monitor.get(), 3), checkProvided(timeTracker, 4));
  }

  /**
   * index is only the 1-based argument position shown in the exception message, from 1 for the
   * event bus to 4 for the time tracker.
   */
  private static <T> T checkProvided(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return arg;
  }
}
