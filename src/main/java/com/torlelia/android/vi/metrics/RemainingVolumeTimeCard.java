/*
 * Speaks how much time is left before the workout's target, counted in whole seconds, and stays
 * silent outside a sane range. The elapsed time comes from the live tracker unless the parent
 * context carries a snapshot.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class RemainingVolumeTimeCard implements Metric {
    private final WorkoutController mSession;
    private final UnitFormatter mFormatter;

    public RemainingVolumeTimeCard(
            PromptFactory factory,
            WorkoutController session,
            UnitFormatter formatter) {
        mSession = session;
        mFormatter = formatter;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        // The tracker's elapsed duration is cut to whole seconds, so 95.8 seconds counts as 95.
        int elapsed = (int)mSession.getTracker().getElapsed().getStandardSeconds();
        // Prefer the duration from the parent's snapshot when one is available
        if (variable.context.getParent().isPresent() && variable.context.getParent().get().getSnapshot().isPresent()) {
            elapsed = variable.context.getParent().get().getSnapshot().get().getDurationSeconds();
        }

        // The target is subtracted from a count of seconds, so it acts as seconds here. A target
        // of 1800 with 1200 elapsed leaves 600, which goes to formatElapsedTime.
        int remaining = mSession.getWorkout().getTarget() - elapsed;

        // Less than 50 seconds left, a passed target (which makes the value negative) or more than
        // 100000 seconds all give an empty list.
        if (remaining >= 50 && remaining <= 100000) {
            return mFormatter.formatElapsedTime(remaining);
        } else {
            return ImmutableList.of();
        }
    }

    @Override
    public String getKey() {
        return "REMAINING_VOLUME_TIME";
    }
}
