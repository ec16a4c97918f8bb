/*
 * Builds WorkoutDetailsViewModel instances for dependency injection by holding one Provider per
 * constructor argument and resolving them only when get() is called. The static create method and
 * the public constructor produce the same object, so callers can use either. Nothing is resolved
 * or checked at construction. All lookups happen in get(), once per call, in the order the view
 * model's constructor expects. Each get() builds a new view model, while whether its dependencies
 * are shared between calls is up to the providers supplied.
 */
package com.torlelia.android.vi.training.workoutdetails;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.binding.DistanceEntryBinding;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel;
import com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel;
import com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel;
import com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProviderSelector;
import com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsViewModelFactory;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class WorkoutDetailsFactory2 implements Factory<WorkoutDetailsViewModel> {
  /**
   * Each field holds an unresolved Provider, and its position in the get() argument list, not its
   * name, decides which WorkoutDetailsViewModel constructor slot it fills; for example, this one
   * feeds the first slot and clock feeds the last.
   */
  private final Provider<AppCompatActivity> activity;

  private final Provider<Workout> workout;

  private final Provider<WorkoutController> training;

  private final Provider<AnalyticsManager> settings;

  private final Provider<WorkoutHeader> dataLoader;

  private final Provider<HeartRateObservable> chartFactory;

  private final Provider<VolumeSummaryViewModel> formatter;

  /**
   * Resolving this provider in get() is when an ActivePointsBinder is built; where it comes from
   * ActivePointsBinderFactory, that construction queries the workout's active track points and
   * sets the chart pager adapter.
   */
  private final Provider<ActivePointsBinder> activePointsBinder;

  private final Provider<StatisticsViewModelFactory> summaryProvider;

  private final Provider<StatisticsProviderSelector> headerProvider;

  private final Provider<AchievementsViewModel> timeline;

  private final Provider<DistanceEntryViewModel> lapsProvider;

  private final Provider<DistanceEntryBinding> units;

  private final Provider<SplitsViewModel> notesProvider;

  private final Provider<ShareViewModel> shareHelper;

  private final Provider<WorkoutHelper> indoorRules;

  private final Provider<UnitFormatter> chartRenderer;

  private final Provider<EventBus> resourceCache;

  /**
   * The only field that get() passes through unresolved; the other twenty are resolved before the
   * view model is built.
   */
  private final Provider<Realm> realm;

  private final Provider<RatingViewModel> ratingProvider;

  private final Provider<EndWorkoutManager> clock;

  /**
   * Stores the providers as given, with no null checks, so a null provider shows up only as a
   * NullPointerException the first time get() dereferences it.
   */
  public WorkoutDetailsFactory2(Provider<AppCompatActivity> activity,
      Provider<Workout> workout,
      Provider<WorkoutController> training,
      Provider<AnalyticsManager> settings,
      Provider<WorkoutHeader> dataLoader,
      Provider<HeartRateObservable> chartFactory,
      Provider<VolumeSummaryViewModel> formatter,
      Provider<ActivePointsBinder> activePointsBinder,
      Provider<StatisticsViewModelFactory> summaryProvider,
      Provider<StatisticsProviderSelector> headerProvider,
      Provider<AchievementsViewModel> timeline,
      Provider<DistanceEntryViewModel> lapsProvider,
      Provider<DistanceEntryBinding> units,
      Provider<SplitsViewModel> notesProvider,
      Provider<ShareViewModel> shareHelper,
      Provider<WorkoutHelper> indoorRules,
      Provider<UnitFormatter> chartRenderer,
      Provider<EventBus> resourceCache,
      Provider<Realm> realm,
      Provider<RatingViewModel> ratingProvider,
      Provider<EndWorkoutManager> clock) {
    this.activity = activity;
    this.workout = workout;
    this.training = training;
    this.settings = settings;
    this.dataLoader = dataLoader;
    this.chartFactory = chartFactory;
    this.formatter = formatter;
    this.activePointsBinder = activePointsBinder;
    this.summaryProvider = summaryProvider;
    this.headerProvider = headerProvider;
    this.timeline = timeline;
    this.lapsProvider = lapsProvider;
    this.units = units;
    this.notesProvider = notesProvider;
    this.shareHelper = shareHelper;
    this.indoorRules = indoorRules;
    this.chartRenderer = chartRenderer;
    this.resourceCache = resourceCache;
    this.realm = realm;
    this.ratingProvider = ratingProvider;
    this.clock = clock;
  }

  /**
   * Java evaluates the arguments left to right, so providers are resolved in field order, from
   * activity through clock, skipping realm. Any provider that does work when resolved runs at that
   * point, before the view model's constructor starts. Calling get() twice repeats every lookup.
   */
  @Override
  public WorkoutDetailsViewModel get() {
    // realm is passed as the Provider itself, not as its value, so the view model decides when and
    // how often the Realm instance is obtained.
    return new WorkoutDetailsViewModel(activity.get(), workout.get(), training.get(), settings.get(), dataLoader.get(), chartFactory.get(), formatter.get(), activePointsBinder.get(), summaryProvider.get(), headerProvider.get(), timeline.get(), lapsProvider.get(), units.get(), notesProvider.get(), shareHelper.get(), indoorRules.get(), chartRenderer.get(), resourceCache.get(), realm, ratingProvider.get(), clock.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twenty-one providers in the same order,
   * so injection code can build the factory without calling new.
   */
  public static WorkoutDetailsFactory2 create(Provider<AppCompatActivity> activity,
      Provider<Workout> workout,
      Provider<WorkoutController> training,
      Provider<AnalyticsManager> settings,
      Provider<WorkoutHeader> dataLoader,
      Provider<HeartRateObservable> chartFactory,
      Provider<VolumeSummaryViewModel> formatter,
      Provider<ActivePointsBinder> activePointsBinder,
      Provider<StatisticsViewModelFactory> summaryProvider,
      Provider<StatisticsProviderSelector> headerProvider,
      Provider<AchievementsViewModel> timeline,
      Provider<DistanceEntryViewModel> lapsProvider,
      Provider<DistanceEntryBinding> units,
      Provider<SplitsViewModel> notesProvider,
      Provider<ShareViewModel> shareHelper,
      Provider<WorkoutHelper> indoorRules,
      Provider<UnitFormatter> chartRenderer,
      Provider<EventBus> resourceCache,
      Provider<Realm> realm,
      Provider<RatingViewModel> ratingProvider,
      Provider<EndWorkoutManager> clock) {
    return new WorkoutDetailsFactory2(activity, workout, training, settings, dataLoader, chartFactory, formatter, activePointsBinder, summaryProvider, headerProvider, timeline, lapsProvider, units, notesProvider, shareHelper, indoorRules, chartRenderer, resourceCache, realm, ratingProvider, clock);
  }
}
