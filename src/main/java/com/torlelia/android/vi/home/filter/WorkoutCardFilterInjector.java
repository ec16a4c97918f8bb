/*
 * Writes the three dependencies of WorkoutCardFilterActivity straight into its fields: binding,
 * viewModel and workoutFilterer. Each method only assigns, with no null check, so whatever is
 * passed, null included, is stored as is.
 */
package com.torlelia.android.vi.home.filter;

import com.torlelia.android.vi.binding.ActivityWorkoutCardFilterBinding;

public final class WorkoutCardFilterInjector {
  public static void injectViewModelHolder(WorkoutCardFilterActivity instance,
      ActivityWorkoutCardFilterBinding viewModelHolder) {
    instance.binding = viewModelHolder;
  }

  public static void injectViewModel(WorkoutCardFilterActivity instance,
      WorkoutCardFilterViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFilter(WorkoutCardFilterActivity instance,
      WorkoutFilters workoutFilterer) {
    instance.workoutFilterer = workoutFilterer;
  }
}
