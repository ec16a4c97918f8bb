/*
 * Speaks a distance for the HIGHEST_WEEKLY_DISTANCE prompt variable. The value is read from the
 * RangeEvent that triggered the prompt and formatted by the unit formatter, and the instance
 * registers itself with the prompt factory when built.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.core.numeric.RangeEvent;

public class HighestWeeklyDistance implements Metric {

    private final UnitFormatter calculator;

    public HighestWeeklyDistance(PromptFactory registry, UnitFormatter calculator) {
        this.calculator = calculator;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable special) {
        // evaluate only depends on the variable's context; its options are not read.
        double distance = toDistance(special.context);
        return calculator.formatDistance(distance);
    }

    /**
     * Fetches the context as a RangeEvent and returns its minimum field, not its maximum.
     */
    private double toDistance(TrainingEvent event) {
        RangeEvent trigger = TrainingEventDispatcher.requireTrigger(event, RangeEvent.class);
        return trigger.minimum;
    }

    @Override
    public String getKey() {
        return "HIGHEST_WEEKLY_DISTANCE";
    }

}
