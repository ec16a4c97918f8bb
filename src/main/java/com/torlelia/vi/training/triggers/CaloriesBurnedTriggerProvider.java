/*
 * Dagger factory that builds a CaloriesBurnedTrigger from a route registry, workout store, event
 * bus and logger, each fetched from its provider when get() runs.
 */
package com.torlelia.vi.training.triggers;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.routing.RouteRegistry;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CaloriesBurnedTriggerProvider
    implements Factory<CaloriesBurnedTrigger> {
  private final Provider<RouteRegistry> registryProvider;

  private final Provider<WorkoutStore> sessionProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Logger> loggerProvider;

  public CaloriesBurnedTriggerProvider(Provider<RouteRegistry> registryProvider,
                                       Provider<WorkoutStore> sessionProvider,
                                       Provider<EventBus> busProvider,
                                       Provider<Logger> loggerProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
    this.busProvider = busProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CaloriesBurnedTrigger get() {
    // Constructing the trigger registers it in whatever registry the provider returns, so each
    // call performs one registration under the calories route name.
    return new CaloriesBurnedTrigger(registryProvider.get(), sessionProvider.get(), busProvider.get(), loggerProvider.get());
  }

  /**
   * Static creation helper equivalent to the constructor, taking registry, store, bus and logger
   * in that order.
   */
  public static CaloriesBurnedTriggerProvider create(
      Provider<RouteRegistry> registryProvider,
      Provider<WorkoutStore> sessionProvider,
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    return new CaloriesBurnedTriggerProvider(registryProvider, sessionProvider, busProvider, loggerProvider);
  }
}
