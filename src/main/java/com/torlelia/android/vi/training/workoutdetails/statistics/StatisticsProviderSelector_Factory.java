/*
 * Dagger factory for StatisticsProviderSelector, holding one provider per constructor argument:
 * the six statistics providers and WorkoutHelper. Each get or newInstance call resolves all seven
 * and builds a new selector.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

import com.torlelia.android.vi.util.WorkoutHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticsProviderSelector_Factory implements Factory<StatisticsProviderSelector> {
  /**
   * The provider fields mirror the selector's constructor parameters one for one, with the same
   * names and types.
   */
  private final Provider<FullStatistics> fallbackProvider;

  private final Provider<IndoorAverageStatisticsProvider> averagesProvider;

  private final Provider<ElevationStatistics> trackedTotalsProvider;

  private final Provider<OtherStatisticsProvider> otherProvider;

  private final Provider<AverageStatisticsProvider> indoorAveragesProvider;

  private final Provider<CaloriesStatistics> indoorTotalsProvider;

  private final Provider<WorkoutHelper> prefsProvider;

  /**
   * Stores the seven providers without calling any of them.
   */
  public StatisticsProviderSelector_Factory(
      Provider<FullStatistics> fallbackProvider,
      Provider<IndoorAverageStatisticsProvider> averagesProvider,
      Provider<ElevationStatistics> trackedTotalsProvider,
      Provider<OtherStatisticsProvider> otherProvider,
      Provider<AverageStatisticsProvider> indoorAveragesProvider,
      Provider<CaloriesStatistics> indoorTotalsProvider,
      Provider<WorkoutHelper> prefsProvider) {
    this.fallbackProvider = fallbackProvider;
    this.averagesProvider = averagesProvider;
    this.trackedTotalsProvider = trackedTotalsProvider;
    this.otherProvider = otherProvider;
    this.indoorAveragesProvider = indoorAveragesProvider;
    this.indoorTotalsProvider = indoorTotalsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StatisticsProviderSelector get() {
    return newInstance();
  }

  /**
   * Static entry point used to wire this factory; it only wraps the providers.
   */
  public static StatisticsProviderSelector_Factory create(
      Provider<FullStatistics> fallbackProvider,
      Provider<IndoorAverageStatisticsProvider> averagesProvider,
      Provider<ElevationStatistics> trackedTotalsProvider,
      Provider<OtherStatisticsProvider> otherProvider,
      Provider<AverageStatisticsProvider> indoorAveragesProvider,
      Provider<CaloriesStatistics> indoorTotalsProvider,
      Provider<WorkoutHelper> prefsProvider) {
    return new StatisticsProviderSelector_Factory(fallbackProvider, averagesProvider, trackedTotalsProvider, otherProvider, indoorAveragesProvider, indoorTotalsProvider, prefsProvider);
  }

  public StatisticsProviderSelector newInstance() {
    // Arguments follow the constructor's order. Every call requests all seven providers, so each
    // of the six statistics providers is requested even though getProvider returns only one of
    // them per call.
    return new StatisticsProviderSelector(fallbackProvider.get(), averagesProvider.get(), trackedTotalsProvider.get(), otherProvider.get(), indoorAveragesProvider.get(), indoorTotalsProvider.get(), prefsProvider.get());
  }
}
