/*
 * Uses the same check pattern as the total-distance metric, but the accuracy test uses the numeric
 * getAccuracy() value instead of an AccuracyLevel. evaluate reads the current snapshot each call
 * and returns either the formatted distance or "unavailable". The constructor registers the
 * instance with the PromptFactory.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class DistanceTotalNoUnitMetric implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public DistanceTotalNoUnitMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.session = session;
        this.formatter = formatter;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();

        double distance = stats.getDistance().getValue();
        double threshold = stats.getDistance().getAccuracy();
        // Both ranges are inclusive: distance 0 to 1e6 and accuracy 0 to 3. For example, distance
        // 2500 passes with accuracy 3.0 and gives "unavailable" with accuracy 3.5, and a NaN in
        // either value fails.
        if (!(distance >= 0 && distance <= 1e6 && threshold >= 0 && threshold <= 3)) {
            return ImmutableList.of("unavailable");
        } else {
            return formatter.formatDistance(stats.getDistance().getValue());
        }
    }

    @Override
    public String getKey() {
        // This key differs from DistanceTotalMetric's key, although both format through
        // formatDistance.
        return "DISTANCE_TOTAL_NO_UNIT_USER";
    }
}
