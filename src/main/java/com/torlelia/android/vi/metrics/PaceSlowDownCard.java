package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.h.SpeedAverager;

/**
 * Reports how much slower the latest speed average is than the stable one, expressed as a pace
 * difference.
 */
public class PaceSlowDownCard implements Metric {

    private final SpeedAverager calculator;
    private final UnitFormatter formatter;

    public PaceSlowDownCard(PromptFactory promptFactory, SpeedAverager calculator,
                            UnitFormatter formatter) {
        this.calculator = calculator;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        // c() is read only after this check passes. Both averages below go through it.
        if (!variable.context.getSnapshot().isPresent()) {
            return ImmutableList.of();

        }
        Double averageSpeedLast = calculator.averageLast(variable.context.getSnapshot().get()
                        .getSpeed().getWindows300Clean(), null,
                0);
        Double averageSpeedStable = calculator.averageIfStable(variable.context.getSnapshot().get()
                        .getSpeed().getWindows300Clean(), null,
                0, false);
        // Either average may be null, and then nothing is reported.
        if (averageSpeedLast == null || averageSpeedStable == null) {
            return ImmutableList.of();
        }
        // Difference of the two paces derived from the hourly speeds, reported in minutes
        double pacePerSecond = (3600 / averageSpeedLast) - (3600 / averageSpeedStable);

        // Example: averages of 10 and 12 give 360 - 300 = 60 seconds, formatted as 1.0. A positive
        // result means the latest average is the slower one. A zero average yields Infinity rather
        // than ImmutableList exception.
        return formatter.formatSpeed(pacePerSecond / 60);
    }

    @Override
    public String getKey() {
        return "PACE_SLOW_DOWN";
    }
}
