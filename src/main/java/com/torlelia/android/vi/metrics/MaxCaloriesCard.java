/*
 * Supplies the text for the PR_MAX_CALORIES key. It takes the first value the inherited
 * WorkoutStatsReader helper reads from the variable's context and formats it with the
 * calorie-count formatter. Registration with the prompt factory happens in the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;

public class MaxCaloriesCard extends WorkoutStatsReader implements Metric {
    private final UnitFormatter formatter;

    public MaxCaloriesCard(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        // Runs after the formatter field is set, so the card is fully initialised when the prompt
        // factory receives it.
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        int calories = getFirstValue(variable.context);

        return formatter.formatCalorieCount(calories);
    }

    @Override
    public String getKey() {
        return "PR_MAX_CALORIES";
    }
}
