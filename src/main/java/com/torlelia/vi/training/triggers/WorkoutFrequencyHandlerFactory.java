package com.torlelia.vi.training.triggers;

import b.a.c_2;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.a.a_2;

/**
 * Creates WorkoutFrequencyHandler instances. Each handler registers itself for its route in its
 * constructor, so every get() call adds a registration.
 */
public final class WorkoutFrequencyHandlerFactory implements c_2<WorkoutFrequencyHandler> {
  private final a_2<RouteRegistry> eventBusProvider;

  private final a_2<com.google.common.a.d> sinkProvider;

  private final a_2<TrainingStorage> storageProvider;

  private final a_2<Logger> loggerProvider;

  public WorkoutFrequencyHandlerFactory(
      a_2<RouteRegistry> eventBusProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<TrainingStorage> storageProvider,
      a_2<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.sinkProvider = sinkProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WorkoutFrequencyHandler get() {
    // The handler calls storage.workouts() once, at construction.
    return new WorkoutFrequencyHandler(
        eventBusProvider.get(),
        sinkProvider.get(),
        storageProvider.get(),
        loggerProvider.get());
  }

  public static WorkoutFrequencyHandlerFactory create(
      a_2<RouteRegistry> eventBusProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<TrainingStorage> storageProvider,
      a_2<Logger> loggerProvider) {
    return new WorkoutFrequencyHandlerFactory(
        eventBusProvider, sinkProvider, storageProvider, loggerProvider);
  }
}
