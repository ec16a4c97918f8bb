/*
 * Speaks the first value of a MeasuredEvent. The constructor registers the metric with the
 * PromptFactory. evaluate then takes the MeasuredEvent out of var.context through
 * TrainingEventDispatcher.requireTrigger and has the UnitFormatter render its first field as a
 * distance.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceImprovementAMetric implements Metric {

    private final UnitFormatter formatter;

    public DistanceImprovementAMetric(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent distEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // Only first is read. DistanceImprovementBMetric reads second from the same kind of event,
        // so templates can voice the two values separately.
        return this.formatter.formatDistance(distEv.first);
    }

    @Override
    public String getKey() {
        return "DISTANCE_IMPROVMENT_A";
    }

}
