/*
 * Dagger factory for SplitsViewModel. It keeps providers for the Context, Workout and
 * UnitFormatter, and resolves all three on each get or newInstance call.
 */
package com.torlelia.android.vi.training.workoutdetails.splits;

import android.content.Context;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplitsViewModel_Factory implements Factory<SplitsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workout> workoutProvider;

  private final Provider<UnitFormatter> settingsProvider;

  public SplitsViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<Workout> workoutProvider,
      Provider<UnitFormatter> settingsProvider) {
    this.contextProvider = contextProvider;
    this.workoutProvider = workoutProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SplitsViewModel get() {
    return newInstance();
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get is called.
   */
  public static SplitsViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<Workout> workoutProvider,
      Provider<UnitFormatter> settingsProvider) {
    return new SplitsViewModel_Factory(contextProvider, workoutProvider, settingsProvider);
  }

  public SplitsViewModel newInstance() {
    // Each call builds a new view model. Because the constructor runs the split queries and builds
    // the rows, every call repeats that work against the workout's track points.
    return new SplitsViewModel(contextProvider.get(), workoutProvider.get(), settingsProvider.get());
  }
}
