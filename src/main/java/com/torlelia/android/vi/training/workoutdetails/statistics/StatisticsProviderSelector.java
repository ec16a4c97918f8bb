/*
 * Chooses which StatisticsProvider fills a workout's statistics section, based on the requested
 * mode, whether the workout is cycling and whether it is indoor. All candidate providers are
 * injected up front, and getProvider only picks one of them.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;

public class StatisticsProviderSelector {

    private final FullStatistics fallbackProvider;
    private final IndoorAverageStatisticsProvider averagesProvider;
    private final ElevationStatistics trackedTotalsProvider;
    private final OtherStatisticsProvider otherProvider;
    private final AverageStatisticsProvider indoorAveragesProvider;
    private final CaloriesStatistics indoorTotalsProvider;
    private final WorkoutHelper prefs;

    public StatisticsProviderSelector(
            FullStatistics fallbackProvider,
            IndoorAverageStatisticsProvider averagesProvider,
            ElevationStatistics trackedTotalsProvider,
            OtherStatisticsProvider otherProvider,
            AverageStatisticsProvider indoorAveragesProvider,
            CaloriesStatistics indoorTotalsProvider, WorkoutHelper prefs) {

        this.fallbackProvider = fallbackProvider;
        this.averagesProvider = averagesProvider;
        this.trackedTotalsProvider = trackedTotalsProvider;
        this.otherProvider = otherProvider;
        this.indoorAveragesProvider = indoorAveragesProvider;
        this.indoorTotalsProvider = indoorTotalsProvider;
        this.prefs = prefs;
    }

    /**
     * Cycling is checked before indoor in both modes. In totals mode, cycling gives
     * trackedTotalsProvider, indoor gives indoorTotalsProvider, and anything else gives
     * fallbackProvider. In averages mode, cycling gives OtherStatisticsProvider, indoor gives
     * AverageStatisticsProvider, and anything else gives IndoorAverageStatisticsProvider.
     */
    public StatisticsProvider getProvider(Workout workout, StatisticsMode mode) {
        // Any mode other than TOTALS, including null, takes the averages branch.
        if (mode == StatisticsMode.TOTALS) {
            if (prefs.isCyclingWorkout(workout)) {
                return trackedTotalsProvider;
            } else {
                return workout.isIndoor() ? indoorTotalsProvider : fallbackProvider;
            }
        } else {
            if (prefs.isCyclingWorkout(workout)) {
                return otherProvider;
            }
            return workout.isIndoor() ? indoorAveragesProvider : averagesProvider;
        }
    }

    /**
     * Only TOTALS is tested by name; AVERAGES is whatever is left.
     */
    public enum StatisticsMode {
        TOTALS, AVERAGES
    }
}
