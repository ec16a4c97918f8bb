/*
 * Speaks how much distance is left before the workout's target, formatted by the unit formatter
 * with rounding up. It stays silent when little or nothing remains, or when the value is
 * implausibly large.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.math.RoundingMode;

public class RemainingVolumeDistanceCard implements Metric {
    private final UnitFormatter mFormatter;
    private final WorkoutController mSession;

    public RemainingVolumeDistanceCard(
            PromptFactory factory,
            WorkoutController session,
            UnitFormatter formatter) {
        mFormatter = formatter;
        mSession = session;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot mSnapshot = mSession.getState().getDataSnapshot();
        // The covered distance is truncated to an int before the subtraction. For example, a
        // target of 5000 with 4820.7 covered gives 5000 - 4820 = 180.
        int remaining = mSession.getWorkout().getTarget() - (int)mSnapshot.getDistance().getValue();

        // A remainder under 50 gives an empty list, as does a target already passed (the value
        // goes negative) or anything above 100000. A remainder of 180 goes to
        // formatDistanceRounded with RoundingMode.UP.
        if (remaining >= 50 && remaining <= 100000) {
            return mFormatter.formatDistanceRounded(remaining, RoundingMode.UP);
        } else {
            return ImmutableList.of();
        }
    }

    @Override
    public String getKey() {
        return "REMAINING_VOLUME_DISTANCE";
    }
}
