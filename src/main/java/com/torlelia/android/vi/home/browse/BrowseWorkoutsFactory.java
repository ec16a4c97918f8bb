/*
 * Assembles a BrowseWorkoutsViewModel from six dependencies: navigator, filters, card mapper,
 * analytics, activity types and activity name. Each dependency is held as a Provider and resolved
 * only when get or provide runs, and every call builds a new view model. create is a static
 * shortcut for the constructor. No null checks are made here, so any null a provider yields
 * reaches the view model constructor.
 */
package com.torlelia.android.vi.home.browse;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.home.HomeNavigator;
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BrowseWorkoutsFactory implements Factory<BrowseWorkoutsViewModel> {
  private final Provider<HomeNavigator> homeNavigatorProvider;

  private final Provider<WorkoutFilters> workoutFiltersProvider;

  private final Provider<WorkoutCardViewDataMapper> workoutCardViewDataMapperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Both the activity-type array and the name string are fetched on each call, in the same way as
   * the service dependencies.
   */
  private final Provider<ActivityType[]> activityTypesProvider;

  private final Provider<String> activityNameProvider;

  public BrowseWorkoutsFactory(Provider<HomeNavigator> homeNavigatorProvider,
      Provider<WorkoutFilters> workoutFiltersProvider,
      Provider<WorkoutCardViewDataMapper> workoutCardViewDataMapperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivityType[]> activityTypesProvider, Provider<String> activityNameProvider) {
    this.homeNavigatorProvider = homeNavigatorProvider;
    this.workoutFiltersProvider = workoutFiltersProvider;
    this.workoutCardViewDataMapperProvider = workoutCardViewDataMapperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.activityTypesProvider = activityTypesProvider;
    this.activityNameProvider = activityNameProvider;
  }

  @Override
  public BrowseWorkoutsViewModel get() {
    return provide();
  }

  public BrowseWorkoutsViewModel provide() {
    // Java evaluates the arguments left to right, so the providers are queried in the order shown.
    // If one throws, for example the analytics provider, the activity types and name are never
    // fetched and no view model is built.
    return new BrowseWorkoutsViewModel(homeNavigatorProvider.get(), workoutFiltersProvider.get(), workoutCardViewDataMapperProvider.get(), analyticsManagerProvider.get(), activityTypesProvider.get(), activityNameProvider.get());
  }

  public static BrowseWorkoutsFactory create(Provider<HomeNavigator> homeNavigatorProvider,
      Provider<WorkoutFilters> workoutFiltersProvider,
      Provider<WorkoutCardViewDataMapper> workoutCardViewDataMapperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivityType[]> activityTypesProvider, Provider<String> activityNameProvider) {
    return new BrowseWorkoutsFactory(homeNavigatorProvider, workoutFiltersProvider, workoutCardViewDataMapperProvider, analyticsManagerProvider, activityTypesProvider, activityNameProvider);
  }
}
