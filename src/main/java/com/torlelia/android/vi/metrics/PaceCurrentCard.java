/*
 * Supplies the text for the PACE_CURRENT key from the live workout snapshot. A value is formatted
 * only after two checks pass: first on the current pace update, then on the current speed. If
 * either check fails, the result is an empty list, so the key produces no text.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.StatUpdate;

public class PaceCurrentCard implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public PaceCurrentCard(PromptFactory promptFactory, WorkoutController session,
                           UnitFormatter formatter) {
        this.formatter = formatter;
        this.session = session;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();

        // A pace of 60 or more passes whatever its accuracy level. For example, a value of 45 is
        // rejected when its accuracy ranks above LOW and kept when it is LOW or below.
        Optional<StatUpdate> currentPace = stats.getPace().getCurrent();
        // A pace value under 60 is only used when its accuracy is at most LOW
        if (!currentPace.isPresent() ||
                (currentPace.get().getAccuracyLevel().compareTo(AccuracyLevel.LOW) > 0 &&
                        currentPace.get().getValue() < 60)) {
            return ImmutableList.of();
        }
        // Speed is read separately from the same snapshot, so a pace that passed the first check
        // can still be rejected here.
        double currentSpeed = stats.getSpeed().getCurrentValue();
        // Only speeds between 2 and 80 are reported
        if (!(currentSpeed >= 2 && currentSpeed <= 80)) {
            return ImmutableList.of();
        }
        // Formats the pace read through getCurrentValue(), not the StatUpdate checked above, and
        // uses the formatter's speed method for it.
        return formatter.formatSpeed(stats.getPace().getCurrentValue());
    }

    @Override
    public String getKey() {
        return "PACE_CURRENT";
    }
}
