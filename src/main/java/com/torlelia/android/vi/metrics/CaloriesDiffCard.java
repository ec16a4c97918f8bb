/*
 * Supplies the text for the PR_CALORIES_DIFF key. It takes the first value that the inherited
 * WorkoutStatsReader helper reads from the variable's context and formats it as a calorie count.
 * The card registers itself with the prompt factory on construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;

public class CaloriesDiffCard extends WorkoutStatsReader implements Metric {
    private final UnitFormatter formatter;

    public CaloriesDiffCard(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        int maxDistance = getFirstValue(variable.context);

        return formatter.formatCalorieCount(maxDistance);
    }

    @Override
    public String getKey() {
        return "PR_CALORIES_DIFF";
    }
}
