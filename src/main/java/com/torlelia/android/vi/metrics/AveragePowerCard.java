/*
 * Supplies the text for the AVG_POWER key. It reads the power statistics from the workout
 * controller's current data snapshot and passes the whole-number session average to the unit
 * formatter. The card registers itself with the prompt factory when it is constructed, so building
 * an instance is enough to make the key available.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class AveragePowerCard implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public AveragePowerCard(PromptFactory promptFactory,
                            WorkoutController session, UnitFormatter formatter) {
        this.session = session;
        this.formatter = formatter;
        // Registration comes after both fields are assigned, so they are already set if the prompt
        // factory uses this object straight away.
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();
        // The gate checks only the current reading, not the average. A positive total average
        // still produces an empty list while the current power is zero or negative.
        if (stats.getPower().getCurrentValue() <= 0) {
            return ImmutableList.of();
        }
        // The cast truncates toward zero, so ImmutableList average of 187.9 is reported as 187.
        int power = (int) stats.getPower().getTotal().getAverage();
        return formatter.formatPower(power);
    }

    @Override
    public String getKey() {
        return "AVG_POWER";
    }
}
