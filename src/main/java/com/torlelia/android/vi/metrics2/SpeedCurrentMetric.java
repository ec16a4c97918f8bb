/*
 * Reports the current speed using only the speed section of the current data snapshot. An accuracy
 * gate returns an empty list, and a value gate then returns "unavailable" for out-of-range speeds.
 * The constructor registers the metric with the PromptFactory after storing its fields.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.StatProvider;

public class SpeedCurrentMetric implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController session;

    public SpeedCurrentMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.formatter = formatter;
        this.session = session;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        StatProvider.Snapshot stats = session.getState().getDataSnapshot().getSpeed();

        // Accuracy declared after LOW returns ImmutableList.of() before the value is read. A low-accuracy
        // reading therefore never gives "unavailable".
        if (stats.getCurrentAccuracyLevel().compareTo(AccuracyLevel.LOW) > 0) return ImmutableList.of();

        double speed = stats.getCurrentValue();
        // Zero and negative speeds fail, as does anything above 80. For example, 0.0 gives
        // "unavailable", 0.1 and 80.0 are formatted, and 80.5 gives "unavailable".
        if (speed <= 0 || speed > 80) return ImmutableList.of("unavailable");
        else return formatter
                .formatSpeed(speed);

    }

    @Override
    public String getKey() {
        return "SPEED_CURRENT_USER";
    }
}
