/*
 * Supplies the text for the PR_NAME_TIME key. It takes the second value the inherited
 * WorkoutStatsReader helper reads from the variable's context and formats it as elapsed time.
 * Registration with the prompt factory happens in the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;

public class NameTimeCard extends WorkoutStatsReader implements Metric {
    private final UnitFormatter formatter;

    public NameTimeCard(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        long time = getSecondValue(variable.context);
        // The (int) cast keeps only the low 32 bits of the long. Values inside the int range pass
        // unchanged, while 2147483648 would wrap to -2147483648.
        return formatter.formatElapsedTime((int) time);
    }

    @Override
    public String getKey() {
        return "PR_NAME_TIME";
    }
}
