/*
 * Builds the three statistic cells shown for a workout: distance, duration and calories. Each cell
 * holds a formatted value, a label string and an icon resource. The unit system is read from the
 * formatter at each buildItems call, so the distance value and its label follow the current units.
 * StatisticsPages later splits the three items into a page of two and a page of one.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.units2.UnitSystem;

import java.util.List;

/** Distance, duration and calorie statistics */
public class CaloriesStatistics implements StatisticsProvider {
    private final Context context;
    private final Workout workout;
    private final UnitFormatter formatter;
    private final WorkoutHelper distanceCalculator;

    public CaloriesStatistics(
            Context context, Workout workout, UnitFormatter formatter, WorkoutHelper distanceCalculator) {
        this.context = context;
        this.workout = workout;
        this.formatter = formatter;
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public List<StatisticsItem> buildItems() {
        // Read once, so the distance value and its unit label come from the same unit system.
        UnitSystem unitSystem = formatter.getUnitSystem();
        // The order matters because StatisticsPages pairs items by position. Distance and duration
        // share the first page, and calories sits alone on the second. The distance item's label
        // is the unit name itself, not a fixed caption.
        return ImmutableList.<StatisticsItem>builder()
                .add(
                        new StatisticsItem(
                                formatter.formatDistanceWithUnits(
                                        distanceCalculator.getDistance(workout),
                                        UnitFormatter.ValueFormat.PRECISE, UnitFormatter.FormatStyle.NONE),
                                context.getString(unitSystem.getDistanceUnitResId(false)),
                                R.drawable.ic_distance))
                .add(
                        new StatisticsItem(
                                formatter.formatSecondsDuration(workout.getDurationSeconds()),
                                context.getString(R.string.workout_details_statistics_duration),
                                R.drawable.ic_duration))
                .add(
                        new StatisticsItem(
                                formatter.formatCaloriesWithUnits(workout.getCalories(),
                                        UnitFormatter.ValueFormat.NONE, UnitFormatter.FormatStyle.NONE),
                                context.getString(R.string.workout_details_statistics_calories),
                                R.drawable.ic_calories))
                .build();
    }

    @Override
    public int getTitleRes() {
        // The same title resource that ElevationStatistics and FullStatistics return, so the page
        // header does not depend on which provider is used.
        return R.string.workout_details_statistics_total;
    }
}
