/*
 * Assigns the activity's binding and viewModel fields directly, so those fields must stay
 * non-final and visible within this package.
 */
package com.torlelia.android.vi.training.workoutdetails;

import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;

public final class WorkoutDetailsActivityInjector {
  public static void injectHelper(
      WorkoutDetailsActivity instance, ActivityWorkoutDetailsBinding helper) {
    instance.binding = helper;
  }

  public static void injectViewModel(
      WorkoutDetailsActivity instance, WorkoutDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
