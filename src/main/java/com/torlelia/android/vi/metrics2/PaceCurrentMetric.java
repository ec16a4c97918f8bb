/*
 * Reports the current pace but decides from two readings in the same snapshot: the pace reading
 * itself and the current speed. evaluate gives one of three results: the formatted pace, the
 * single string "unavailable" when the speed is out of range, or an empty list when no usable pace
 * reading exists. Callers therefore have to handle an empty list as well as the "unavailable"
 * marker.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.StatUpdate;

public class PaceCurrentMetric implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public PaceCurrentMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.session = session;
        this.formatter = formatter;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();
        Optional<StatUpdate> currentPace = stats.getPace().getCurrent();
        // Passes when a current pace is present and either its accuracy is at or before LOW in
        // AccuracyLevel order, or its value is not above 60. Anything else goes to ImmutableList.of() rather
        // than to "unavailable".
        if (currentPace.isPresent() && (currentPace.get().getAccuracyLevel().compareTo(AccuracyLevel.LOW) <= 0 || !(currentPace.get().getValue() > 60))) {
            // Pace is what gets formatted, but it is only reported when the speed falls inside the
            // range checked next.
            double currentSpeed = stats.getSpeed().getCurrentValue();
            // The range is 2.0 to 80.0 inclusive. A speed of 1.5 gives "unavailable", 2.0 and 80.0
            // both pass, and 80.1 gives "unavailable".
            if (!((currentSpeed < 2.0d) || (currentSpeed > 80.0d))) {
                // The formatter receives the pace value unchanged as a double.
                return formatter.formatPace(currentPace.get().getValue());
            } else {
                return ImmutableList.of("unavailable");
            }
        } else {
            return ImmutableList.of();
        }
    }

    @Override
    public String getKey() {
        return "PACE_CURRENT_USER";
    }
}
