/*
 * Builds a new RaceTimeTracker on each get call from a workout, store, storage and event bus
 * pulled from its four providers. create is a static shortcut for the constructor.
 */
package com.torlelia.vi.training.coaching;

import dagger.internal.Factory;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import javax.inject.Provider;

public final class RaceTimeTrackerFactory implements Factory<RaceTimeTracker> {
  /**
   * Holding providers rather than values means nothing is resolved until get runs.
   */
  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<WorkoutStore> storeProvider;

  private final Provider<TrainingStorage> storageProvider;

  private final Provider<EventBus> busProvider;

  public RaceTimeTrackerFactory(
      Provider<TrainerWorkout> workoutProvider,
      Provider<WorkoutStore> storeProvider,
      Provider<TrainingStorage> storageProvider,
      Provider<EventBus> busProvider) {
    this.workoutProvider = workoutProvider;
    this.storeProvider = storeProvider;
    this.storageProvider = storageProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each call builds a separate tracker, and each outdoor-race tracker registers itself on the bus
   * it receives, so repeated calls add more subscribers that each record race times. The four
   * argument types all differ, so a wrong argument order fails to compile.
   */
  @Override
  public RaceTimeTracker get() {
    return new RaceTimeTracker(
        workoutProvider.get(), storeProvider.get(), storageProvider.get(), busProvider.get());
  }

  public static RaceTimeTrackerFactory create(
      Provider<TrainerWorkout> workoutProvider,
      Provider<WorkoutStore> storeProvider,
      Provider<TrainingStorage> storageProvider,
      Provider<EventBus> busProvider) {
    return new RaceTimeTrackerFactory(workoutProvider, storeProvider, storageProvider, busProvider);
  }
}
