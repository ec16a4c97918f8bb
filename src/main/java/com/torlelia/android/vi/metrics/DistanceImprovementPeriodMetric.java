package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceImprovementPeriodMetric implements Metric {


    private final UnitFormatter formatter;

    public DistanceImprovementPeriodMetric(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent weeklyEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // The timestamp is divided by 1000 before the (int) cast, and integer division drops
        // the remainder, so 5400 gives 5. Results above 604800 go to formatMonthsAndWeeks; all
        // others go to formatElapsedTime.
        int weeks = (int)(weeklyEv.timestamp/1000);
        // 604800 seconds is one week
        return (weeks>604800) ? this.formatter.formatMonthsAndWeeks(weeks) : this.formatter.formatElapsedTime(weeks);
    }

    @Override
    public String getKey() {
        return "DISTANCE_IMPROVMENT_PERIOD";
    }
}
