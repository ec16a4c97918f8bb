/*
 * Speaks the workout target as an elapsed time through the unit formatter, passing the raw int
 * target on with no range check.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class TargetVolumeTimeCard implements Metric {
    private final UnitFormatter mFormatter;
    private final WorkoutController mSession;

    public TargetVolumeTimeCard(
            PromptFactory factory,
            WorkoutController session,
            UnitFormatter formatter) {
        mFormatter = formatter;
        mSession = session;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        // Unlike the remaining-time card, nothing is bounded here, so a target of 0 or of 200000
        // is formatted as it is.
        return mFormatter.formatElapsedTime(mSession.getWorkout().getTarget());
    }

    @Override
    public String getKey() {
        return "TARGET_VOLUME_TIME";
    }
}
