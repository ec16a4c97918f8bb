/*
 * Produces EndWorkoutManager instances for injection from six providers. Five are resolved on each
 * get, but the Realm provider itself is handed to the manager, so the manager decides when and how
 * often a Realm is fetched. Nothing is cached between calls.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.content.Context;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.WorkoutHelper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class WorkoutDetailsViewModelFactory implements Factory<EndWorkoutManager> {
  private final Provider<Realm> realmProvider;

  private final Provider<WorkoutHelper> workoutHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WorkoutController> workoutControllerProvider;

  private final Provider<Workout> workoutProvider;

  private final Provider<Context> contextProvider;

  public WorkoutDetailsViewModelFactory(
      Provider<Realm> realmProvider,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WorkoutController> workoutControllerProvider,
      Provider<Workout> workoutProvider,
      Provider<Context> contextProvider) {
    this.realmProvider = realmProvider;
    this.workoutHelperProvider = workoutHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.workoutControllerProvider = workoutControllerProvider;
    this.workoutProvider = workoutProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Delegates to createEndWorkoutManager, so both give a new manager per call.
   */
  @Override
  public EndWorkoutManager get() {
    return createEndWorkoutManager();
  }

  public EndWorkoutManager createEndWorkoutManager() {
    // realmProvider is passed unresolved, unlike the other arguments, so no Realm is obtained
    // while the manager is being constructed.
    return new EndWorkoutManager(
        realmProvider,
        workoutHelperProvider.get(),
        analyticsManagerProvider.get(),
        workoutControllerProvider.get(),
        workoutProvider.get(),
        contextProvider.get());
  }

  /**
   * Static wrapper around the constructor. No provider is called until get runs.
   */
  public static WorkoutDetailsViewModelFactory newInstance(
      Provider<Realm> realmProvider,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WorkoutController> workoutControllerProvider,
      Provider<Workout> workoutProvider,
      Provider<Context> contextProvider) {
    return new WorkoutDetailsViewModelFactory(
        realmProvider,
        workoutHelperProvider,
        analyticsManagerProvider,
        workoutControllerProvider,
        workoutProvider,
        contextProvider);
  }
}
