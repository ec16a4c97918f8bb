/*
 * Supplies the distance-entry binding for injection by asking the workout-details module to
 * inflate it with a provided LayoutInflater. Each get inflates a fresh binding. A null from the
 * module becomes an immediate exception with a fixed message.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.DistanceEntryBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkoutDetailsBindingProvider implements Factory<DistanceEntryBinding> {
  private final WorkoutDetailsActivity.WorkoutDetailsModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public WorkoutDetailsBindingProvider(
      WorkoutDetailsActivity.WorkoutDetailsModule module, Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public DistanceEntryBinding get() {
    return createBinding();
  }

  public DistanceEntryBinding createBinding() {
    return provideDistanceEntryBinding(module, layoutInflaterProvider.get());
  }

  public static WorkoutDetailsBindingProvider create(
      WorkoutDetailsActivity.WorkoutDetailsModule module, Provider<LayoutInflater> layoutInflaterProvider) {
    return new WorkoutDetailsBindingProvider(module, layoutInflaterProvider);
  }

  /**
   * The module method must not return null. checkNotNull throws here, so a null binding never
   * reaches the view model's constructor.
   */
  public static DistanceEntryBinding provideDistanceEntryBinding(
      WorkoutDetailsActivity.WorkoutDetailsModule instance, LayoutInflater layoutInflater) {
    return Preconditions.checkNotNull(
        instance.inflateDistanceEntry(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
