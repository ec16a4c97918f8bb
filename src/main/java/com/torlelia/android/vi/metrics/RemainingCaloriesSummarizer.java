/*
 * Answers the REMAINING_CALORIES key with the calories-burned count from the WorkoutController's
 * current DataSnapshot, formatted by the UnitFormatter. The constructor registers the instance
 * with the PromptFactory.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class RemainingCaloriesSummarizer implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController workoutSource;

    public RemainingCaloriesSummarizer(PromptFactory registry,
                                       WorkoutController workoutSource,
                                       UnitFormatter formatter) {

        this.formatter = formatter;
        this.workoutSource = workoutSource;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "REMAINING_CALORIES";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {
        // No range check is applied, so zero, negative or very large counts go straight to
        // formatCalorieCount, unlike the 1 to 100000 filter used for CALORIES_TOTAL.
        return formatter.formatCalorieCount(workoutSource.getState().getDataSnapshot().getCaloriesBurned());
    }
}
