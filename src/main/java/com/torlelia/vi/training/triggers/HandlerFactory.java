package com.torlelia.vi.training.triggers;

import b.a.c_2;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.a.a_2;

/**
 * Builds SpeedZoneTrigger instances. It holds only the four sources, never built values, so each
 * trigger gets whatever the sources return at that moment.
 */
public final class HandlerFactory implements c_2<SpeedZoneTrigger> {
  private final a_2<RouteRegistry> eventBusProvider;

  private final a_2<WorkoutStore> stateProvider;

  private final a_2<com.google.common.a.d> sinkProvider;

  private final a_2<Logger> loggerProvider;

  public HandlerFactory(
      a_2<RouteRegistry> eventBusProvider,
      a_2<WorkoutStore> stateProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stateProvider = stateProvider;
    this.sinkProvider = sinkProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SpeedZoneTrigger get() {
    // Every call asks each field for a value and constructs a fresh trigger. The argument order
    // must match the SpeedZoneTrigger constructor.
    return new SpeedZoneTrigger(
        eventBusProvider.get(),
        stateProvider.get(),
        sinkProvider.get(),
        loggerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static HandlerFactory create(
      a_2<RouteRegistry> eventBusProvider,
      a_2<WorkoutStore> stateProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<Logger> loggerProvider) {
    return new HandlerFactory(
        eventBusProvider, stateProvider, sinkProvider, loggerProvider);
  }
}
