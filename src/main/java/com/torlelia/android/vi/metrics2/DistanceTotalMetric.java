/*
 * Reports the session's total distance only when both the distance value and its AccuracyLevel
 * pass checks. Otherwise it returns the single string "unavailable". Each evaluate call reads the
 * current snapshot from the WorkoutController, and the constructor registers the metric after
 * storing its fields.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class DistanceTotalMetric implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public DistanceTotalMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.session = session;
        this.formatter = formatter;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();

        double distance = stats.getDistance().getValue();
        AccuracyLevel level = stats.getDistance().getAccuracyLevel();
        // Enum compareTo follows declaration order, so the level must lie between EXCELLENT and
        // LOW inclusive. The distance must be from 0 to 1e6, so a NaN distance fails every
        // comparison and gives "unavailable", as does 1e6 + 1.
        if (!(distance >= 0 && distance <= 1e6 && level.compareTo(AccuracyLevel.EXCELLENT) >= 0 && level.compareTo(AccuracyLevel.LOW) <= 0)) {
            return ImmutableList.of("unavailable");
        } else {
            // The formatter receives the full double without rounding.
            return formatter.formatDistance(stats.getDistance().getValue());
        }
    }

    @Override
    public String getKey() {
        return "DISTANCE_TOTAL_USER";
    }
}
