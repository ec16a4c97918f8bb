/*
 * Dagger-style factory that builds a SpeedZoneTrigger from four injected providers. The
 * constructor and the static create only store the providers. Nothing is resolved until get()
 * runs, which asks each provider for a value and passes the values positionally to the trigger's
 * constructor.
 */
package com.torlelia.vi.training.triggers;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<SpeedZoneTrigger> {
  /**
   * Supplies the RouteRegistry that becomes the trigger's first constructor argument.
   */
  private final Provider<RouteRegistry> eventBusProvider;

  private final Provider<WorkoutStore> stateProvider;

  private final Provider<com.google.common.eventbus.EventBus> sinkProvider;

  private final Provider<Logger> loggerProvider;

  public HandlerFactory(
      Provider<RouteRegistry> eventBusProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stateProvider = stateProvider;
    this.sinkProvider = sinkProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SpeedZoneTrigger get() {
    // Every call builds a new trigger, and the argument order must match the SpeedZoneTrigger
    // constructor.
    return new SpeedZoneTrigger(
        eventBusProvider.get(),
        stateProvider.get(),
        sinkProvider.get(),
        loggerProvider.get());
  }

  public static HandlerFactory create(
      Provider<RouteRegistry> eventBusProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<Logger> loggerProvider) {
    return new HandlerFactory(
        eventBusProvider, stateProvider, sinkProvider, loggerProvider);
  }
}
