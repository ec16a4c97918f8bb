/*
 * Speaks the calories burned so far for the CALORIES_TOTAL key. The constructor registers the
 * instance with the PromptFactory. On each call, evaluate reads the count from the
 * WorkoutController's current DataSnapshot and hands counts in range to the UnitFormatter.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class CaloriesTotalSummarizer implements Metric {

    private final WorkoutController workoutSource;
    private final UnitFormatter formatter;

    public CaloriesTotalSummarizer(PromptFactory registry,
                                   WorkoutController workoutSource,
                                   UnitFormatter formatter) {

        this.workoutSource = workoutSource;
        this.formatter = formatter;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "CALORIES_TOTAL";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {

        // The count is read on every evaluation, so the spoken value follows the live workout
        // state and is not a number captured at construction.
        int calories = workoutSource.getState().getDataSnapshot().getCaloriesBurned();
        // Only 1 to 100000 inclusive is formatted; zero, negative and larger counts return ImmutableList.of().
        if (calories > 0 && calories <= 100000) {
            return formatter.formatCalorieCount(calories);
        }
        return ImmutableList.of();
    }
}
