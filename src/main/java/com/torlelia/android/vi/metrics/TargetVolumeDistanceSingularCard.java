/*
 * Speaks the workout's target distance through formatDistance. Its evaluate builds the same words
 * as TargetVolumeDistanceCard; only the key it answers to differs.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class TargetVolumeDistanceSingularCard implements Metric {
    private final UnitFormatter mFormatter;
    private final WorkoutController mSession;

    public TargetVolumeDistanceSingularCard(
            PromptFactory factory,
            WorkoutController session,
            UnitFormatter formatter) {
        mFormatter = formatter;
        mSession = session;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        // There is no range check: zero or negative targets reach the formatter, and a target of
        // 400 is passed on as 400.0.
        int target = mSession.getWorkout().getTarget();
        
        return mFormatter.formatDistance((double) target);
    }

    @Override
    public String getKey() {
        return "TARGET_VOLUME_DISTANCE_SINGULAR";
    }
}
