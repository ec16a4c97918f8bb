/*
 * Dagger factory that builds a TimeInZoneTrigger from a route registry, workout store, event bus
 * and logger taken from their providers at each get() call.
 */
package com.torlelia.vi.training.triggers;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.routing.RouteRegistry;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeInZoneTriggerProvider
    implements Factory<TimeInZoneTrigger> {
  private final Provider<RouteRegistry> registryProvider;

  private final Provider<WorkoutStore> sessionProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Logger> loggerProvider;

  public TimeInZoneTriggerProvider(Provider<RouteRegistry> registryProvider,
                                   Provider<WorkoutStore> sessionProvider,
                                   Provider<EventBus> busProvider,
                                   Provider<Logger> loggerProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
    this.busProvider = busProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TimeInZoneTrigger get() {
    // Every call constructs a new trigger that registers under the time-in-zone route name,
    // replacing any handler stored earlier under that name in the same registry.
    return new TimeInZoneTrigger(registryProvider.get(), sessionProvider.get(), busProvider.get(), loggerProvider.get());
  }

  /**
   * Static creation helper with the same parameter order as the constructor.
   */
  public static TimeInZoneTriggerProvider create(
      Provider<RouteRegistry> registryProvider,
      Provider<WorkoutStore> sessionProvider,
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    return new TimeInZoneTriggerProvider(registryProvider, sessionProvider, busProvider, loggerProvider);
  }
}
