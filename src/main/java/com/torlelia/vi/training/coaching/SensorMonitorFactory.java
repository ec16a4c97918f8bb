/*
 * Supplies SensorMonitor instances for dependency injection. get resolves storage, store, workout
 * and bus from the four providers and constructs a new monitor, and create is a static wrapper
 * around the constructor.
 */
package com.torlelia.vi.training.coaching;

import dagger.internal.Factory;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import javax.inject.Provider;

public final class SensorMonitorFactory implements Factory<SensorMonitor> {
  /**
   * Field order matches the SensorMonitor constructor's parameter order.
   */
  private final Provider<TrainingStorage> storageProvider;

  private final Provider<WorkoutStore> storeProvider;

  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<EventBus> busProvider;

  public SensorMonitorFactory(
      Provider<TrainingStorage> storageProvider,
      Provider<WorkoutStore> storeProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> busProvider) {
    this.storageProvider = storageProvider;
    this.storeProvider = storeProvider;
    this.workoutProvider = workoutProvider;
    this.busProvider = busProvider;
  }

  /**
   * Every call builds a fresh monitor with its own counters and flags. Its constructor sums stored
   * workout durations and hands the monitor to ConditionalEventPoster each time.
   */
  @Override
  public SensorMonitor get() {
    return new SensorMonitor(
        storageProvider.get(), storeProvider.get(), workoutProvider.get(), busProvider.get());
  }

  public static SensorMonitorFactory create(
      Provider<TrainingStorage> storageProvider,
      Provider<WorkoutStore> storeProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> busProvider) {
    return new SensorMonitorFactory(storageProvider, storeProvider, workoutProvider, busProvider);
  }
}
