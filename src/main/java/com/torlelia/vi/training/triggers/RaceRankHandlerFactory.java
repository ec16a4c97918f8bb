package com.torlelia.vi.training.triggers;

import b.a.c_2;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.routing.RouteRegistry;
import com.torlelia.vi.training.util.TrainingMetrics;

import javax.a.a_2;

public final class RaceRankHandlerFactory implements c_2<RaceRankHandler> {
  private final a_2<RouteRegistry> eventBusProvider;

  private final a_2<TrainerWorkout> workoutProvider;

  private final a_2<WorkoutStore> stateProvider;

  private final a_2<TrainingStorage> storageProvider;

  private final a_2<TrainingMetrics> positionHelperProvider;

  private final a_2<com.google.common.a.d> sinkProvider;

  public RaceRankHandlerFactory(
      a_2<RouteRegistry> eventBusProvider,
      a_2<TrainerWorkout> workoutProvider,
      a_2<WorkoutStore> stateProvider,
      a_2<TrainingStorage> storageProvider,
      a_2<TrainingMetrics> positionHelperProvider,
      a_2<com.google.common.a.d> sinkProvider) {
    // All six sources are stored unresolved. Each get() call resolves them and builds a new
    // handler, which registers itself for its route.
    this.eventBusProvider = eventBusProvider;
    this.workoutProvider = workoutProvider;
    this.stateProvider = stateProvider;
    this.storageProvider = storageProvider;
    this.positionHelperProvider = positionHelperProvider;
    this.sinkProvider = sinkProvider;
  }

  @Override
  public RaceRankHandler get() {
    // The handler reads storage.user() in its constructor, so the user is fixed at the time of
    // each get() call.
    return new RaceRankHandler(
        eventBusProvider.get(),
        workoutProvider.get(),
        stateProvider.get(),
        storageProvider.get(),
        positionHelperProvider.get(),
        sinkProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static RaceRankHandlerFactory create(
      a_2<RouteRegistry> eventBusProvider,
      a_2<TrainerWorkout> workoutProvider,
      a_2<WorkoutStore> stateProvider,
      a_2<TrainingStorage> storageProvider,
      a_2<TrainingMetrics> positionHelperProvider,
      a_2<com.google.common.a.d> sinkProvider) {
    return new RaceRankHandlerFactory(
        eventBusProvider,
        workoutProvider,
        stateProvider,
        storageProvider,
        positionHelperProvider,
        sinkProvider);
  }
}
