/*
 * Supplies the text for the POWER_CURRENT key. It reads the current power from the workout
 * controller's data snapshot, truncates it to an int and formats it only when it lies within a
 * fixed range. The card registers itself with the prompt factory on construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class PowerCurrentCard   implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public PowerCurrentCard(PromptFactory promptFactory, WorkoutController session,
                            UnitFormatter formatter) {
        this.formatter = formatter;
        this.session = session;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();
        // Truncation happens before the range check, so 9.9 becomes 9 and is rejected, while
        // 2000.9 becomes 2000 and is accepted.
        int power = (int) stats.getPower().getCurrentValue();
        // Both bounds are inclusive: 10 and 2000 are formatted, and anything outside the range
        // yields an empty list.
        if (power < 10 || power > 2000) {
            return ImmutableList.of();
        }
        return formatter.formatPower(power);
    }

    @Override
    public String getKey() {
        return "POWER_CURRENT";
    }
}
