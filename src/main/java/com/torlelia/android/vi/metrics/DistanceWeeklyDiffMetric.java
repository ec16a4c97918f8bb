/*
 * Speaks the difference between the two values of a MeasuredEvent as a distance. The constructor
 * registers the metric with the PromptFactory. evaluate takes the event from var.context via
 * TrainingEventDispatcher.requireTrigger, subtracts first from second and formats the result.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceWeeklyDiffMetric implements Metric {


    private final UnitFormatter formatter;

    public DistanceWeeklyDiffMetric(PromptFactory promptFactory, UnitFormatter formatter) {
        promptFactory.registerSpecialVariable(this);
        this.formatter = formatter;
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent weeklyEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // Computed as second minus first, so first 12000 and second 15000 give 3000. If first is
        // larger, the negative result is passed to formatDistance unchanged.
        double improvement = (weeklyEv.second - weeklyEv.first);
        return this.formatter.formatDistance(improvement);
    }

    @Override
    public String getKey() {
        return "DISTANCE_WEEKLY_DIFF";
    }

}
