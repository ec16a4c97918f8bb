/*
 * Speaks, for the DISTANCE_IMPROVMENT_DIFF prompt variable, the difference between the two values
 * carried by the triggering MeasuredEvent, formatted as a distance. The metric registers itself
 * with the prompt factory on construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceImprovementDiff implements Metric {

    private final UnitFormatter calculator;

    public DistanceImprovementDiff(PromptFactory registry, UnitFormatter calculator) {
        this.calculator = calculator;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable special) {

        MeasuredEvent trigger = TrainingEventDispatcher.requireTrigger(special.context, MeasuredEvent.class);

        // The first value is subtracted from the second: 5000 and 5600 give 600. If second is
        // smaller, the negative result is passed to the formatter unchanged.
        return calculator.formatDistance(trigger.second - trigger.first);
    }

    @Override
    public String getKey() {
        return "DISTANCE_IMPROVMENT_DIFF";
    }

}
