package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.SpeedProvider;

/**
 * Uses the same gates as SPEED_CURRENT but speaks only the number, with no unit.
 */
public class CurrentSpeedNumSummarizer implements Metric {

    private final WorkoutController workoutSource;
    private final UnitFormatter formatter;

    public CurrentSpeedNumSummarizer(PromptFactory registry,
                                     WorkoutController workoutSource,
                                     UnitFormatter formatter) {

        this.workoutSource = workoutSource;
        this.formatter = formatter;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "SPEED_CURRENT_NUM";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {

        //get the current speed accuracy level
        SpeedProvider.Snapshot distance = workoutSource.getState().getDataSnapshot().getSpeed();
        AccuracyLevel level = distance.getCurrentAccuracyLevel();

        //if not at least low, the current speed is not to be provided
        if (level.compareTo(AccuracyLevel.LOW) > 0) {
            // Levels that compare greater than LOW stop here; LOW itself passes.
            return ImmutableList.of();
        }

        double perHourKm = distance.getCurrentValue();
        // The bounds are 1 to 80 km/h inclusive and are checked before any conversion.
        if (perHourKm >= 1 && perHourKm <= 80) {
            // The km/h value goes through getSpeedValue before being read out, so the spoken number
            // follows the formatter while the bounds above stay in km/h.
            return new ImmutableList.Builder<String>().addAll(NumberWords.decimalToWords(formatter.getSpeedValue(perHourKm), false, null)).build();
        }
        return ImmutableList.of();
    }
}
