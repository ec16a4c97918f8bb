/*
 * Supplies the text for the PR_DISTANCE_DIFF key. The first integer the inherited
 * WorkoutStatsReader helper reads from the variable's context is widened to a double and formatted
 * as a distance.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;

public class DistanceDiffCard extends WorkoutStatsReader implements Metric {
    private final UnitFormatter formatter;

    public DistanceDiffCard(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        int maxDistance = getFirstValue(variable.context);

        // Widening an int to double is exact, so the formatter sees the same whole number, for
        // example 4200 becomes 4200.0.
        return formatter.formatDistance((double) maxDistance);
    }

    @Override
    public String getKey() {
        return "PR_DISTANCE_DIFF";
    }
}
