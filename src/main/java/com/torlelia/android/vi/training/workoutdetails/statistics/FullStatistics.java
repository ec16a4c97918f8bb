/*
 * Builds the complete set of four statistic cells for a workout: distance, duration, climb and
 * calories. Each cell holds a formatted value, a label and an icon. The unit system comes from the
 * formatter at each buildItems call and drives both the distance label and the elevation unit
 * inserted into the climb label. With four items, StatisticsPages produces exactly two full pages.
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

/** Full spectrum of statistics */
public class FullStatistics implements StatisticsProvider {
    private final Context context;
    private final Workout workout;
    private final UnitFormatter formatter;
    private final WorkoutHelper distanceCalculator;

    public FullStatistics(
            Context context, Workout workout, UnitFormatter formatter, WorkoutHelper distanceCalculator) {
        this.context = context;
        this.workout = workout;
        this.formatter = formatter;
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public List<StatisticsItem> buildItems() {
        // Read once, so every unit-dependent value and label in this list agrees.
        UnitSystem unitSystem = formatter.getUnitSystem();
        // ctx is the same Context as the field, used for the nested getString calls in the
        // elevation label.
        Context ctx = this.context;
        // Order decides pairing in StatisticsPages: distance with duration on page one, elevation
        // with calories on page two. Inserting a fifth item would add a third page holding one
        // item.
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
                                ctx.getString(
                                        R.string.workout_details_statistics_elevation,
                                        ctx.getString(unitSystem.getAbbreviatedElevationUnitResId())),
                                R.drawable.ic_climb))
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
        // Same title resource as the three-item providers.
        return R.string.workout_details_statistics_total;
    }
}
