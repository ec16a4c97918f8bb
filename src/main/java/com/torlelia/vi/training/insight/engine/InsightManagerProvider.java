/*
 * Dagger factory for InsightManager. It stores one provider per constructor argument and, on each
 * get, builds a new manager from their current values. The InsightManager constructor registers
 * the manager on the bus for non-cycling, non-race workouts. So on such a workout each get adds
 * another subscriber to the bus the provider returns.
 */
package com.torlelia.vi.training.insight.engine;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import dagger.internal.Factory;

public final  class InsightManagerProvider implements Factory<InsightManager> {
  private final javax.inject.Provider<TrainingStorage> storageProvider;

  private final javax.inject.Provider<WorkoutStore> stateProvider;

  /**
   * Supplies the workout whose activity type and race flag decide whether the manager subscribes
   * to the bus.
   */
  private final javax.inject.Provider<TrainerWorkout> workoutProvider;

  private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<InsightRegistry2> registryProvider;

  public InsightManagerProvider(
      javax.inject.Provider<TrainingStorage> storageProvider,
      javax.inject.Provider<WorkoutStore> stateProvider,
      javax.inject.Provider<TrainerWorkout> workoutProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<InsightRegistry2> registryProvider) {
    this.storageProvider = storageProvider;
    this.stateProvider = stateProvider;
    this.workoutProvider = workoutProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
    this.registryProvider = registryProvider;
  }

  /**
   * Argument order follows the InsightManager constructor: storage, state, workout, event bus,
   * logger, registry.
   */
  @Override
  public InsightManager get() {
    return new InsightManager(
        storageProvider.get(),
        stateProvider.get(),
        workoutProvider.get(),
        eventBusProvider.get(),
        loggerProvider.get(),
        registryProvider.get());
  }

  /**
   * Takes the same six providers in the same order and wraps them exactly as the constructor does.
   */
  public static InsightManagerProvider create(
      javax.inject.Provider<TrainingStorage> storageProvider,
      javax.inject.Provider<WorkoutStore> stateProvider,
      javax.inject.Provider<TrainerWorkout> workoutProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<InsightRegistry2> registryProvider) {
    return new InsightManagerProvider(
        storageProvider,
        stateProvider,
        workoutProvider,
        eventBusProvider,
        loggerProvider,
        registryProvider);
  }
}
