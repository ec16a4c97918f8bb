/*
 * Speaks the second value of a MeasuredEvent. The constructor registers the metric with the
 * PromptFactory. evaluate fetches the MeasuredEvent from var.context with
 * TrainingEventDispatcher.requireTrigger and formats its second field as a distance.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceImprovementBMetric implements Metric {

    private final UnitFormatter formatter;

    public DistanceImprovementBMetric(PromptFactory promptFactory, UnitFormatter formatter)   {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent distEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // Mirrors DistanceImprovementAMetric but reads second instead of first. Both values go
        // through the same formatDistance call.
        return this.formatter.formatDistance(distEv.second);
    }

    @Override
    public String getKey() {
        return "DISTANCE_IMPROVMENT_B";
    }

}
