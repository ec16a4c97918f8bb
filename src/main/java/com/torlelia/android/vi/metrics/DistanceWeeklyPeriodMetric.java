package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

/**
 * Speaks the period in the timestamp field (milliseconds) of the MeasuredEvent from var.context,
 * rather than either of its distance values.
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
        // The timestamp is divided by 1000 to seconds, as DistanceImprovementPeriodMetric does.
        int seconds = (int)(weeklyEv.timestamp/1000);
        // 604800 seconds is one week
        return (seconds>604800) ? this.formatter.formatMonthsAndWeeks(seconds) : this.formatter.formatElapsedTime(seconds);
    }

    @Override
    public String getKey() {
        return "DISTANCE_WEEKLY_PERIOD";
    }
}
