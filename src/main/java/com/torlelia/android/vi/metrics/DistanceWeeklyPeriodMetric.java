package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

/**
 * Formats the timestamp of the MeasuredEvent from var.context rather than either of its distance
 * values.
 */
public class DistanceWeeklyPeriodMetric implements Metric {


    private final UnitFormatter formatter;

    public DistanceWeeklyPeriodMetric(PromptFactory promptFactory, UnitFormatter formatter) {
        promptFactory.registerSpecialVariable(this);
        this.formatter = formatter;
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent weeklyEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // The raw timestamp is passed as is, with no division by 1000 as
        // DistanceImprovementPeriodMetric does.
        return this.formatter.formatDistance(weeklyEv.timestamp);
    }

    @Override
    public String getKey() {
        return "DISTANCE_WEEKLY_PERIOD";
    }
}
