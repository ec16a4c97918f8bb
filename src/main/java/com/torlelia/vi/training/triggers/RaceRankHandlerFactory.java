/*
 * Dagger-style factory for RaceRankHandler with one provider per constructor argument: route
 * registry, workout, workout store, training storage, metrics helper and event bus. The
 * constructor only stores the providers. get() resolves all six and passes them positionally to
 * the handler.
 */
package com.torlelia.vi.training.triggers;

import dagger.internal.Factory;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.routing.RouteRegistry;
import com.torlelia.vi.training.util.TrainingMetrics;

import javax.inject.Provider;

public final class RaceRankHandlerFactory implements Factory<RaceRankHandler> {
  private final Provider<RouteRegistry> eventBusProvider;

  /**
   * The workout resolved from here is the one the built handler computes its volume percent
   * against, fixed for that handler's lifetime.
   */
  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<WorkoutStore> stateProvider;

  private final Provider<TrainingStorage> storageProvider;

  private final Provider<TrainingMetrics> positionHelperProvider;

  private final Provider<com.google.common.eventbus.EventBus> sinkProvider;

  public RaceRankHandlerFactory(
      Provider<RouteRegistry> eventBusProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<TrainingStorage> storageProvider,
      Provider<TrainingMetrics> positionHelperProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider) {
    this.eventBusProvider = eventBusProvider;
    this.workoutProvider = workoutProvider;
    this.stateProvider = stateProvider;
    this.storageProvider = storageProvider;
    this.positionHelperProvider = positionHelperProvider;
    this.sinkProvider = sinkProvider;
  }

  /**
   * Each call resolves every provider again and builds a new handler. That handler's constructor
   * calls register on the registry, so repeated calls register repeated handlers for the same
   * route key.
   */
  @Override
  public RaceRankHandler get() {
    return new RaceRankHandler(
        eventBusProvider.get(),
        workoutProvider.get(),
        stateProvider.get(),
        storageProvider.get(),
        positionHelperProvider.get(),
        sinkProvider.get());
  }

  /**
   * Static equivalent of the constructor, with parameters in the same order as the arguments get()
   * passes.
   */
  public static RaceRankHandlerFactory create(
      Provider<RouteRegistry> eventBusProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<TrainingStorage> storageProvider,
      Provider<TrainingMetrics> positionHelperProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider) {
    return new RaceRankHandlerFactory(
        eventBusProvider,
        workoutProvider,
        stateProvider,
        storageProvider,
        positionHelperProvider,
        sinkProvider);
  }
}
