/*
 * Builds the statistics cards used in averages mode for cycling workouts: average and maximum
 * heart rate when heart rate data exists, plus average and maximum speed. Each label wraps its
 * unit string in an average or maximum format string. Maximum heart rate is read from the track
 * points; the other values come from the workout itself.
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

public class OtherStatisticsProvider implements StatisticsProvider {

    private final Context context;
    private final Workout workout;
    private final UnitFormatter settings;
    private final WorkoutHelper prefs;

    public OtherStatisticsProvider(Context context, Workout workout, UnitFormatter settings, WorkoutHelper prefs) {
        this.context = context;
        this.workout = workout;
        this.settings = settings;
        this.prefs = prefs;
    }

    @Override
    public List<StatisticsItem> buildItems() {
        UnitSystem system = settings.getUnitSystem();

        int averageHeartRate = (int) Math.round(workout.getAverageHeartRate());
        // Realm's max returns null when there are no track points, and that case is mapped to 0.
        Number maxHeartRate = workout.getWorkoutTrackPoints().max("heartRate");
        int maxHeartRateValue = maxHeartRate == null ? 0 : maxHeartRate.intValue();

        ImmutableList.Builder<StatisticsItem> builder = new ImmutableList.Builder<>();

        // The final order is average heart rate, average speed, max heart rate, max speed. Each
        // heart rate row is gated by its own hasHeartRate call.
        if (prefs.hasHeartRate(workout)) {
            builder.add(new StatisticsItem(settings.formatHeartRateWithUnits(averageHeartRate, UnitFormatter.FormatStyle.NONE),
                    context.getString(R.string.workout_details_statistics_avg_unit, context.getString(R.string.units_beats_per_minute)), R.drawable.ic_heart_rate));
        }
        // Average speed is always shown. Both speed rows pass PRECISE and FormatStyle.NONE to
        // UnitFormatter.
        builder.add(new StatisticsItem(settings.formatSpeedWithUnits(
                workout.getAverageSpeedKph(),
                UnitFormatter.ValueFormat.PRECISE,
                UnitFormatter.FormatStyle.NONE),
                context.getString(R.string.workout_details_statistics_avg_unit, context.getString(system.getSpeedUnitResId())),
                R.drawable.ic_speed
        ));

        if (prefs.hasHeartRate(workout)) {
            builder.add(new StatisticsItem(settings.formatHeartRateWithUnits(maxHeartRateValue, UnitFormatter.FormatStyle.NONE),
                    context.getString(R.string.workout_details_statistics_max_unit, context.getString(R.string.units_beats_per_minute)), R.drawable.ic_heart_rate));
        }
        // Max speed comes from the workout's stored value, not from the track points as max heart
        // rate does.
        return builder.add(new StatisticsItem(settings.formatSpeedWithUnits(
                workout.getMaxSpeed(),
                UnitFormatter.ValueFormat.PRECISE,
                UnitFormatter.FormatStyle.NONE),
                context.getString(R.string.workout_details_statistics_max_unit, context.getString(system.getSpeedUnitResId())),
                R.drawable.ic_speed
        )).build();
    }

    @Override
    public int getTitleRes() {
        // Uses the "other" statistics title instead of the averages title used by the two average
        // providers.
        return R.string.workout_details_statistics_other;
    }
}
