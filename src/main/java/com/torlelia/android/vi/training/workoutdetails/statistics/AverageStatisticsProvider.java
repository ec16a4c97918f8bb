/*
 * Builds the average statistics cards for a workout: optional heart rate, then cadence, pace and
 * speed. Each card is a StatisticsItem holding a formatted value, a unit label and an icon.
 * StatisticsProviderSelector returns this class in averages mode for indoor workouts that are not
 * cycling. Formatting comes from the injected UnitFormatter, and whether heart rate appears comes
 * from WorkoutHelper.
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

public class AverageStatisticsProvider implements StatisticsProvider {

    private final Context context;
    private final Workout workout;
    private final UnitFormatter settings;
    private final WorkoutHelper prefs;

    public AverageStatisticsProvider(Context context, Workout workout, UnitFormatter settings, WorkoutHelper prefs) {
        this.context = context;
        this.workout = workout;
        this.settings = settings;
        this.prefs = prefs;
    }

    @Override
    public List<StatisticsItem> buildItems() {
        UnitSystem system = settings.getUnitSystem();

        // Both averages are rounded to the nearest whole number, with halves going up, so 142.5
        // bpm shows as 143.
        int averageHeartRate = (int) Math.round(workout.getAverageHeartRate());
        int averageCadence = (int) Math.round(workout.getAverageCadence());

        ImmutableList.Builder<StatisticsItem> builder = new ImmutableList.Builder<>();
        // Heart rate comes first, and only when WorkoutHelper reports it, so the list holds three
        // or four items.
        if (prefs.hasHeartRate(workout)) {
            builder.add(new StatisticsItem(settings.formatHeartRateWithUnits(averageHeartRate, UnitFormatter.FormatStyle.NONE),
                    context.getString(R.string.units_beats_per_minute), R.drawable.ic_heart_rate));
        }

        // Cadence, pace and speed are always added. The speed label comes from the unit system's
        // resource id, while pace uses a fixed string.
        return builder.add(new StatisticsItem(settings.formatStepsPerMinute(averageCadence, UnitFormatter.FormatStyle.NONE),
                context.getString(R.string.units_steps_per_minute), R.drawable.ic_step_rate))
                .add(new StatisticsItem(settings.formatPaceMinutes(workout.getAveragePaceMinPerKm()),
                        context.getString(R.string.workout_details_statistics_pace), R.drawable.ic_pace))
                .add(new StatisticsItem(settings.formatSpeedWithUnits(
                        workout.getAverageSpeedKph(),
                        UnitFormatter.ValueFormat.PRECISE,
                        UnitFormatter.FormatStyle.NONE),
                        context.getString(system.getSpeedUnitResId()),
                        R.drawable.ic_speed
                )).build();
    }

    @Override
    public int getTitleRes() {
        // Shares the averages title with IndoorAverageStatisticsProvider.
        return R.string.workout_details_statistics_average;
    }
}
