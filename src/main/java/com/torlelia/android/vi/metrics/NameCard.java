/*
 * Supplies the text for the PR_NAME key. It takes the first integer the inherited
 * WorkoutStatsReader helper reads from the variable's context, widens it to a double and passes it
 * to the distance formatter. The card registers itself on construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;

public class NameCard extends WorkoutStatsReader implements Metric {
    private final UnitFormatter formatter;

    public NameCard(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        int time = getFirstValue(variable.context);
        return formatter.formatDistance((double) time);
    }

    @Override
    public String getKey() {
        return "PR_NAME";
    }
}
