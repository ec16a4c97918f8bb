/*
 * Reports the session's total burned calories as a list of strings. evaluate reads a fresh data
 * snapshot from the WorkoutController on every call, so its result follows the live workout.
 * Out-of-range counts come back as the single string "unavailable".
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class CaloriesTotalMetric implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public CaloriesTotalMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.session = session;
        this.formatter = formatter;

        // This runs after both fields are assigned, so the registry already sees a usable metric
        // if it calls evaluate straight away.
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot snapshot = session.getState().getDataSnapshot();
        int calories = snapshot.getCaloriesBurned();
        // Only 1 to 99999 inclusive is accepted: 0 gives "unavailable", 350 goes to the formatter
        // and 100000 gives "unavailable".
        if (calories <= 0 || calories >= 100000) {
            return ImmutableList.of("unavailable");
        } else {
            return formatter.formatCalorieCount(calories);
        }
    }

    @Override
    public String getKey() {
        return "CALORIES_TOTAL_USER";
    }
}
