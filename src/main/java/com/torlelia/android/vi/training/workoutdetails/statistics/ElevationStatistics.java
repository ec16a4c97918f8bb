/*
 * Builds three statistic cells for a workout: distance, duration and total climb. Each cell holds
 * a formatted value, a label string and an icon. The unit system comes from the formatter at each
 * buildItems call, and its abbreviated elevation unit is inserted into the elevation label.
 * StatisticsPages then shows distance with duration on one page and elevation alone on a second
 * page.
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

/** Distance, duration and elevation statistics */
public class ElevationStatistics implements StatisticsProvider {
    private final Context context;
    private final Workout workout;
    private final UnitFormatter formatter;
    private final WorkoutHelper distanceCalculator;

    public ElevationStatistics(
            Context context, Workout workout, UnitFormatter formatter, WorkoutHelper distanceCalculator) {
        this.context = context;
        this.workout = workout;
        this.formatter = formatter;
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public List<StatisticsItem> buildItems() {
        // Read once, so the distance value, distance label and elevation unit all agree.
        UnitSystem unitSystem = formatter.getUnitSystem();
        // Resolved before the list is built, because it is the format argument of
        // workout_details_statistics_elevation below.
        String elevationUnit = context.getString(unitSystem.getAbbreviatedElevationUnitResId());

        // Order fixes the pages: items one and two share a page, and the third item gets its own
        // page.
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
                                formatter.formatElevationWithUnits(workout.getClimb(),
                                        UnitFormatter.ValueFormat.PRECISE, UnitFormatter.FormatStyle.NONE),
                                context.getString(R.string.workout_details_statistics_elevation, elevationUnit),
                                R.drawable.ic_climb))
                .build();
    }

    @Override
    public int getTitleRes() {
        // Shared title resource with the other statistics providers.
        return R.string.workout_details_statistics_total;
    }
}
