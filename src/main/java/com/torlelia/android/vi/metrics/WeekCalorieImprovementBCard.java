/*
 * Speaks the left-hand number of the NumberPairEvent that triggered the current prompt as a
 * calorie count, using the unit formatter.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.NumberPairEvent;

public class WeekCalorieImprovementBCard implements Metric {
    private final UnitFormatter mFormatter;

    public WeekCalorieImprovementBCard(
            PromptFactory factory,
            UnitFormatter formatter) {
        mFormatter = formatter;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        NumberPairEvent nums = TrainingEventDispatcher.requireTrigger(variable.context, NumberPairEvent.class);
        // The event comes from the variable's context through requireTrigger. intValue converts
        // the left value, so a left value of 2400 reaches formatCalorieCount as 2400.
        return mFormatter.formatCalorieCount(nums.left.intValue());
    }

    @Override
    public String getKey() {
        return "WEEK_CALORIE_IMPROVMENT_B";
    }
}
