/*
 * Speaks the first value of a MeasuredEvent as a distance. The constructor registers the metric
 * with the PromptFactory and keeps the UnitFormatter. evaluate obtains the MeasuredEvent from
 * var.context via TrainingEventDispatcher.requireTrigger and formats its first field.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceWeeklyAMetric implements Metric {


    private final UnitFormatter formatter;

    public DistanceWeeklyAMetric(PromptFactory promptFactory, UnitFormatter formatter) {
        promptFactory.registerSpecialVariable(this);
        this.formatter = formatter;
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent weeklyEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // Reads first, the same field DistanceImprovementAMetric reads; only the key returned by
        // getKey differs.
        return this.formatter.formatDistance(weeklyEv.first);
    }

    @Override
    public String getKey() {
        return "DISTANCE_WEEKLY_A";
    }
}
