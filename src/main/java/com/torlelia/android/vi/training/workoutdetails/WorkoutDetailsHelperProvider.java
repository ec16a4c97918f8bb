/*
 * Supplies the activity's main ActivityWorkoutDetailsBinding for injection, inflated by the
 * workout-details module from a provided LayoutInflater. Every get inflates a new binding, so a
 * caller that needs one shared layout must keep the first result.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkoutDetailsHelperProvider implements Factory<ActivityWorkoutDetailsBinding> {
  private final WorkoutDetailsActivity.WorkoutDetailsModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public WorkoutDetailsHelperProvider(
      WorkoutDetailsActivity.WorkoutDetailsModule module, Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public ActivityWorkoutDetailsBinding get() {
    return createBinding();
  }

  /**
   * Fetches a LayoutInflater on each call and hands it to the module's inflateBinding.
   */
  public ActivityWorkoutDetailsBinding createBinding() {
    return provideActivityBinding(module, layoutInflaterProvider.get());
  }

  public static WorkoutDetailsHelperProvider create(
      WorkoutDetailsActivity.WorkoutDetailsModule module, Provider<LayoutInflater> layoutInflaterProvider) {
    return new WorkoutDetailsHelperProvider(module, layoutInflaterProvider);
  }

  /**
   * A null from inflateBinding fails here with the fixed message instead of reaching the activity.
   */
  public static ActivityWorkoutDetailsBinding provideActivityBinding(
      WorkoutDetailsActivity.WorkoutDetailsModule instance, LayoutInflater layoutInflater) {
    return Preconditions.checkNotNull(
        instance.inflateBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
