/*
 * Creates WorkoutNotifier instances for dependency injection from five providers. get resolves
 * storage, insight manager, store, workout and bus and passes them in constructor order, and
 * create is a static alternative to the constructor.
 */
package com.torlelia.vi.training.coaching;

import dagger.internal.Factory;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.InsightManager;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import javax.inject.Provider;

public final class WorkoutNotifierFactory implements Factory<WorkoutNotifier> {
  /**
   * Field order follows the WorkoutNotifier constructor's parameter order, which get relies on.
   */
  private final Provider<TrainingStorage> storageProvider;

  /**
   * Supplies the InsightManager that the notifier queries for focus insights.
   */
  private final Provider<InsightManager> notificationProviderProvider;

  private final Provider<WorkoutStore> storeProvider;

  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<EventBus> busProvider;

  public WorkoutNotifierFactory(
      Provider<TrainingStorage> storageProvider,
      Provider<InsightManager> notificationProviderProvider,
      Provider<WorkoutStore> storeProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> busProvider) {
    this.storageProvider = storageProvider;
    this.notificationProviderProvider = notificationProviderProvider;
    this.storeProvider = storeProvider;
    this.workoutProvider = workoutProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each call constructs a new notifier, and its constructor registers it on the bus it receives
   * every time, so repeated calls leave several notifiers that each react to IN_RUN on their own.
   */
  @Override
  public WorkoutNotifier get() {
    return new WorkoutNotifier(
        storageProvider.get(),
        notificationProviderProvider.get(),
        storeProvider.get(),
        workoutProvider.get(),
        busProvider.get());
  }

  public static WorkoutNotifierFactory create(
      Provider<TrainingStorage> storageProvider,
      Provider<InsightManager> notificationProviderProvider,
      Provider<WorkoutStore> storeProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> busProvider) {
    return new WorkoutNotifierFactory(
        storageProvider,
        notificationProviderProvider,
        storeProvider,
        workoutProvider,
        busProvider);
  }
}
