/*
 * Speaks the right-hand number of the NumberPairEvent that triggered the current prompt as a
 * calorie count, using the unit formatter.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.NumberPairEvent;

public class WeekCalorieImprovementACard implements Metric {
    private final UnitFormatter mFormatter;

    public WeekCalorieImprovementACard(
            PromptFactory factory,
            UnitFormatter formatter) {
        mFormatter = formatter;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        NumberPairEvent nums = TrainingEventDispatcher.requireTrigger(variable.context, NumberPairEvent.class);
        // The event is taken from the variable's context through requireTrigger. intValue converts
        // the right value, so a right value of 1850 reaches formatCalorieCount as 1850.
        return mFormatter.formatCalorieCount(nums.right.intValue());
    }

    @Override
    public String getKey() {
        return "WEEK_CALORIE_IMPROVMENT_A";
    }
}
