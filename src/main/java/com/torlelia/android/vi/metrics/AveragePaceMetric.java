/*
 * Speaks the live workout's average pace. The pace is taken from the WorkoutController's current
 * DataSnapshot and formatted by the UnitFormatter. The constructor registers the instance with the
 * PromptFactory, and an empty result means the variable expands to nothing.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.Objects;

public class AveragePaceMetric implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController workoutController;

    public AveragePaceMetric(PromptFactory promptFactory, WorkoutController workoutController, UnitFormatter formatter) {
        this.formatter = formatter;
        this.workoutController = workoutController;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        DataSnapshot dataSnapshot = workoutController.getState().getDataSnapshot();

        com.google.common.base.Optional<String> sourceName = specialVariable.context.getHardwareName();
        // Only for this one hardware name, the pace is suppressed when the converted distance lies
        // in [1, 1.1) or when the distance accuracy ranks above MEDIUM.
        if (sourceName.isPresent() && Objects.equals(sourceName.get(), "workoutProgress_Trainer_AveragePace")) {
            double lastMeters = formatter.getConverter().convertDistance(dataSnapshot.getDistance().getValue());
            if ((lastMeters >= 1 && lastMeters < 1.1) || dataSnapshot.getDistance().getAccuracyLevel().compareTo(AccuracyLevel.MEDIUM) > 0) {
                return ImmutableList.of();
            }
        }

        double minutes = (double) dataSnapshot.getDurationSeconds() / 60;
        double km = dataSnapshot.getDistance().getValue() / 1000.0;
        // Minutes per kilometre: 1500 s over 5000 m gives 25 / 5 = 5.0.
        double ppace = minutes / km;
        // Zero distance makes the quotient positive infinity and yields an empty list. Zero
        // duration with zero distance gives NaN instead, which is not infinite and reaches
        // formatPace.
        if (Double.isInfinite(ppace)) {
            return ImmutableList.of();
        }
        return formatter.formatPace(ppace);
    }

    @Override
    public String getKey() {
        return "AVG_PACE";
    }
}
