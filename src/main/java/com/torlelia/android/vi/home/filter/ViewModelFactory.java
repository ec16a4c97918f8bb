/*
 * Supplies WorkoutCardFilterViewModel instances for the filter screen from five providers:
 * preferences, unit formatter, Realm, workout filters and analytics. It is the Factory the
 * component wraps to give its activity one shared view model.
 */
package com.torlelia.android.vi.home.filter;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<WorkoutCardFilterViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UnitFormatter> unitFormatterProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Kept as a provider, so the filters are fetched only when a view model is created.
   */
  private final Provider<WorkoutFilters> workoutFiltersProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ViewModelFactory(Provider<AppPreferences> appPreferencesProvider,
      Provider<UnitFormatter> unitFormatterProvider, Provider<Realm> realmProvider,
      Provider<WorkoutFilters> workoutFiltersProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.unitFormatterProvider = unitFormatterProvider;
    this.realmProvider = realmProvider;
    this.workoutFiltersProvider = workoutFiltersProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public WorkoutCardFilterViewModel get() {
    return create();
  }

  /**
   * Resolves every provider at call time, in the view model constructor's order, and returns a new
   * instance on each call. Unlike FilterFactory, this class fetches a concrete Realm here rather
   * than passing a provider of one. No null checks are made in this class.
   */
  public WorkoutCardFilterViewModel create() {
    return new WorkoutCardFilterViewModel(appPreferencesProvider.get(), unitFormatterProvider.get(), realmProvider.get(), workoutFiltersProvider.get(), analyticsManagerProvider.get());
  }

  public static ViewModelFactory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<UnitFormatter> unitFormatterProvider, Provider<Realm> realmProvider,
      Provider<WorkoutFilters> workoutFiltersProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ViewModelFactory(appPreferencesProvider, unitFormatterProvider, realmProvider, workoutFiltersProvider, analyticsManagerProvider);
  }
}
