/*
 * Speaks, for the HIGHEST_WEEKLY_DISTANCE_DIFF prompt variable, the difference between the two
 * bounds of the triggering RangeEvent, formatted as a distance. The metric registers itself with
 * the prompt factory on construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.core.numeric.RangeEvent;

public class HighestWeeklyDistanceDiff implements Metric {

    private final UnitFormatter calculator;

    public HighestWeeklyDistanceDiff(PromptFactory registry, UnitFormatter calculator) {
        this.calculator = calculator;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable special) {
        double distanceDiff = toDistanceDiff(special.context);
        return calculator.formatDistance(distanceDiff);
    }

    /**
     * The maximum is subtracted from the minimum: a minimum of 42 and a maximum of 30 give 12.
     * When the minimum is the smaller field, the result is negative and is passed to the formatter
     * as is.
     */
    private double toDistanceDiff(TrainingEvent event) {
        RangeEvent trigger = TrainingEventDispatcher.requireTrigger(event, RangeEvent.class);
        return trigger.minimum - trigger.maximum;
    }

    @Override
    public String getKey() {
        return "HIGHEST_WEEKLY_DISTANCE_DIFF";
    }

}
