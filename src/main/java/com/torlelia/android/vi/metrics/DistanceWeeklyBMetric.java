/*
 * Speaks the second value of a MeasuredEvent as a distance. The constructor registers the metric
 * with the PromptFactory. evaluate fetches the MeasuredEvent from var.context through
 * TrainingEventDispatcher.requireTrigger and hands its second field to the UnitFormatter.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceWeeklyBMetric implements Metric {


    private final UnitFormatter formatter;

    public DistanceWeeklyBMetric(PromptFactory promptFactory, UnitFormatter formatter) {
        promptFactory.registerSpecialVariable(this);
        this.formatter = formatter;
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent weeklyEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // Reads second, the same field DistanceImprovementBMetric reads; only the key returned by
        // getKey differs.
        return this.formatter.formatDistance(weeklyEv.second);
    }

    @Override
    public String getKey() {
        return "DISTANCE_WEEKLY_B";
    }
}
