/*
 * Tells how much distance remains before the workout target. evaluate combines the target from the
 * WorkoutController's workout with the snapshot distance, both as ints. It either returns
 * "goal_reached" or formats the difference rounded up.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.math.RoundingMode;

public class RemainingVolumeDistanceMetric implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController session;

    public RemainingVolumeDistanceMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.formatter = formatter;
        this.session = session;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();
        int target = session.getWorkout().getTarget();
        // Truncation means 4999.9 counts as 4999, so with a target of 5000 one unit still remains.
        int distance = (int) stats.getDistance().getValue();
        // The test is strictly greater, so a distance equal to the target does not give
        // "goal_reached" and instead formats a remainder of 0.
        if (distance > target) {
            return ImmutableList.of("goal_reached");
        } else {
            // For example, target 5000 and distance 4200 give 800, which is passed with
            // RoundingMode.UP so that the formatter rounds upward.
            return formatter.formatDistanceRounded(target - distance, RoundingMode.UP);
        }
    }

    @Override
    public String getKey() {
        return "REMAINING_VOLUME_DISTANCE_USER";
    }
}
