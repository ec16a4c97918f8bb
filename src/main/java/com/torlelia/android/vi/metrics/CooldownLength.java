/*
 * Supplies the COOLDOWN_LENGTH prompt variable by passing a fixed duration to formatElapsedTime,
 * ignoring the variable's options and context, and registers itself with the prompt factory on
 * construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;

public class CooldownLength implements Metric {

    private final UnitFormatter calculator;

    public CooldownLength(PromptFactory registry, UnitFormatter calculator) {
        this.calculator = calculator;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable special) {

        // Hard-coded, so changing the spoken cooldown means editing this value.
        final int duration = 30;

        return calculator.formatElapsedTime(duration);
    }

    @Override
    public String getKey() {
        return "COOLDOWN_LENGTH";
    }
}
