/*
 * Builds a WorkoutProgressTracker from four injected providers. Each call to get or provideTracker
 * pulls a fresh value from every provider and constructs a new tracker, so no instance is cached
 * here. Because the tracker registers itself on the event bus in its constructor, each call adds
 * another subscriber to that bus.
 */
package com.torlelia.vi.training.progress;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkoutProgressTracker_Factory implements Factory<WorkoutProgressTracker> {
  private final Provider<TrainingStorage> storageProvider;

  private final Provider<WorkoutStore> stateProvider;

  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<EventBus> eventBusProvider;

  public WorkoutProgressTracker_Factory(
      Provider<TrainingStorage> storageProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> eventBusProvider) {
    this.storageProvider = storageProvider;
    this.stateProvider = stateProvider;
    this.workoutProvider = workoutProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public WorkoutProgressTracker get() {
    return provideTracker();
  }

  /**
   * Arguments are passed in constructor order: storage, workout state store, workout, then event
   * bus.
   */
  public WorkoutProgressTracker provideTracker() {
    return new WorkoutProgressTracker(
        storageProvider.get(), stateProvider.get(), workoutProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that just wraps the same four providers; it does not call any of them.
   */
  public static WorkoutProgressTracker_Factory create(
      Provider<TrainingStorage> storageProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> eventBusProvider) {
    return new WorkoutProgressTracker_Factory(
        storageProvider, stateProvider, workoutProvider, eventBusProvider);
  }
}
