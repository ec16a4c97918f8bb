/*
 * Dagger factory for AverageStatisticsProvider. It holds providers for the Context, Workout,
 * UnitFormatter and WorkoutHelper; get and newInstance resolve all four before building a new
 * provider.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

import android.content.Context;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AverageStatisticsProvider_Factory implements Factory<AverageStatisticsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<Workout> workoutProvider;

  private final Provider<UnitFormatter> settingsProvider;

  private final Provider<WorkoutHelper> prefsProvider;

  public AverageStatisticsProvider_Factory(
      Provider<Context> contextProvider,
      Provider<Workout> workoutProvider,
      Provider<UnitFormatter> settingsProvider,
      Provider<WorkoutHelper> prefsProvider) {
    this.contextProvider = contextProvider;
    this.workoutProvider = workoutProvider;
    this.settingsProvider = settingsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AverageStatisticsProvider get() {
    return newInstance();
  }

  /**
   * Only wraps the four providers in a factory; none of them is resolved until get or newInstance
   * is called.
   */
  public static AverageStatisticsProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<Workout> workoutProvider,
      Provider<UnitFormatter> settingsProvider,
      Provider<WorkoutHelper> prefsProvider) {
    return new AverageStatisticsProvider_Factory(contextProvider, workoutProvider, settingsProvider, prefsProvider);
  }

  public AverageStatisticsProvider newInstance() {
    // Arguments follow the constructor's order. The workout is resolved here, so the built
    // provider reports on whichever Workout the provider supplies at this moment.
    return new AverageStatisticsProvider(contextProvider.get(), workoutProvider.get(), settingsProvider.get(), prefsProvider.get());
  }
}
