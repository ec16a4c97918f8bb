/*
 * Supplies VolumeSummaryViewModel instances for dependency injection from activity, unit formatter
 * and workout providers. Each get builds a new view model, which reads the workout's volumes at
 * that moment.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.app.Activity;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolumeSummaryViewModelFactory implements Factory<VolumeSummaryViewModel> {
  private final Provider<Activity> activityProvider;

  private final Provider<UnitFormatter> unitFormatterProvider;

  private final Provider<Workout> workoutProvider;

  public VolumeSummaryViewModelFactory(
      Provider<Activity> activityProvider,
      Provider<UnitFormatter> unitFormatterProvider,
      Provider<Workout> workoutProvider) {
    this.activityProvider = activityProvider;
    this.unitFormatterProvider = unitFormatterProvider;
    this.workoutProvider = workoutProvider;
  }

  /**
   * Same path as createViewModel, and nothing is cached between calls.
   */
  @Override
  public VolumeSummaryViewModel get() {
    return createViewModel();
  }

  public VolumeSummaryViewModel createViewModel() {
    return new VolumeSummaryViewModel(activityProvider.get(), unitFormatterProvider.get(), workoutProvider.get());
  }

  public static VolumeSummaryViewModelFactory newInstance(
      Provider<Activity> activityProvider,
      Provider<UnitFormatter> unitFormatterProvider,
      Provider<Workout> workoutProvider) {
    // Only stores the three providers. Their values are fetched each time get runs.
    return new VolumeSummaryViewModelFactory(activityProvider, unitFormatterProvider, workoutProvider);
  }
}
