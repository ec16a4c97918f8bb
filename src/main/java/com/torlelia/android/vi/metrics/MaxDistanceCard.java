/*
 * Supplies the text for the PR_MAX_DISTANCE key. The first integer the inherited
 * WorkoutStatsReader helper reads from the variable's context is widened to a double and handed to
 * the distance formatter. The card registers itself with the prompt factory on construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;

public class MaxDistanceCard extends WorkoutStatsReader implements Metric {
    private final UnitFormatter formatter;

    public MaxDistanceCard(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        int maxDistance = getFirstValue(variable.context);

        // The int-to-double widening loses nothing, so 5000 reaches the formatter as 5000.0.
        return formatter.formatDistance((double) maxDistance);
    }

    @Override
    public String getKey() {
        return "PR_MAX_DISTANCE";
    }
}
