/*
 * Turns the count carried by the CountEvent that triggered the prompt into spoken distance words
 * for the AVG_DISTANCE_LAST_5 prompt variable, and registers itself with the prompt factory when
 * it is built.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.events.core.numeric.CountEvent;

public class AvgDistanceLast5 implements Metric {

    private final UnitFormatter calculator;

    public AvgDistanceLast5(PromptFactory registry, UnitFormatter calculator) {
        this.calculator = calculator;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable special) {
        // The trigger is fetched from the variable's context as a CountEvent, and its int count is
        // cast to double before it is formatted as a distance.
        CountEvent trigger = TrainingEventDispatcher.requireTrigger(special.context, CountEvent.class);

        return calculator.formatDistance((double) trigger.count);
    }

    @Override
    public String getKey() {
        return "AVG_DISTANCE_LAST_5";
    }

}
