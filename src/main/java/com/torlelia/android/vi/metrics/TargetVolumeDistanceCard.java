/*
 * Speaks the workout's target distance through the unit formatter, without the range checks that
 * the remaining-distance card applies.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class TargetVolumeDistanceCard implements Metric {
    private final UnitFormatter mFormatter;
    private final WorkoutController mSession;

    public TargetVolumeDistanceCard(
            PromptFactory factory,
            WorkoutController session,
            UnitFormatter formatter) {
        mFormatter = formatter;
        mSession = session;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        int target = mSession.getWorkout().getTarget();
        // Widening the int to double keeps its value, so a target of 5000 reaches formatDistance
        // as 5000.0. Zero or negative targets are passed through unchanged.
        return mFormatter.formatDistance((double) target);
    }

    @Override
    public String getKey() {
        return "TARGET_VOLUME_DISTANCE";
    }
}
