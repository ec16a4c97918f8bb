/*
 * Builds a new WorkoutHeader on each get from activity, workout and WorkoutHelper providers, for
 * dependency injection. get and createWorkoutHeader share one path, and newInstance wraps the
 * constructor without resolving anything.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.app.Activity;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutSummaryViewModelFactory implements Factory<WorkoutHeader> {
  private final Provider<Activity> activityProvider;

  private final Provider<Workout> workoutProvider;

  private final Provider<WorkoutHelper> workoutHelperProvider;

  public WorkoutSummaryViewModelFactory(
      Provider<Activity> activityProvider,
      Provider<Workout> workoutProvider,
      Provider<WorkoutHelper> workoutHelperProvider) {
    this.activityProvider = activityProvider;
    this.workoutProvider = workoutProvider;
    this.workoutHelperProvider = workoutHelperProvider;
  }

  @Override
  public WorkoutHeader get() {
    return createWorkoutHeader();
  }

  public WorkoutHeader createWorkoutHeader() {
    // Providers are resolved in the header's constructor order: activity, workout, then helper.
    return new WorkoutHeader(activityProvider.get(), workoutProvider.get(), workoutHelperProvider.get());
  }

  public static WorkoutSummaryViewModelFactory newInstance(
      Provider<Activity> activityProvider,
      Provider<Workout> workoutProvider,
      Provider<WorkoutHelper> workoutHelperProvider) {
    return new WorkoutSummaryViewModelFactory(activityProvider, workoutProvider, workoutHelperProvider);
  }
}
