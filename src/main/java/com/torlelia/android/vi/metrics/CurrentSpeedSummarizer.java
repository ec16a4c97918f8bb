package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.SpeedProvider;

/**
 * Speaks the current speed, gated by its own accuracy level rather than the distance accuracy that
 * AVG_SPEED uses.
 */
public class CurrentSpeedSummarizer implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController workoutSource;

    public CurrentSpeedSummarizer(PromptFactory registry,
                                  WorkoutController workoutSource,
                                  UnitFormatter formatter) {

        this.formatter = formatter;
        this.workoutSource = workoutSource;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "SPEED_CURRENT";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {

        //get the current speed accuracy level
        SpeedProvider.Snapshot distance = workoutSource.getState().getDataSnapshot().getSpeed();
        // Despite its name, distance holds the speed snapshot.
        AccuracyLevel level = distance.getCurrentAccuracyLevel();

        //if not at least low, the current speed is not to be provided
        if (level.compareTo(AccuracyLevel.LOW) > 0) {
            // Levels that compare greater than LOW stop here; LOW itself passes.
            return ImmutableList.of();
        }

        double perHourKm = distance.getCurrentValue();
        // Values are km/h, and only 1 to 80 inclusive is spoken, so a near-standstill reading such
        // as 0.4 returns ImmutableList.of().
        if (perHourKm >= 1 && perHourKm <= 80) {
            return formatter.formatSpeed(perHourKm);
        }
        return ImmutableList.of();
    }
}
