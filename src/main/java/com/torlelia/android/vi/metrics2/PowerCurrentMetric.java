/*
 * Reports the current power from the live snapshot, truncated to an int and limited to 10 to 2000
 * inclusive. Outside that range evaluate returns the single string "unavailable". The constructor
 * registers the metric with the PromptFactory after storing its fields.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class PowerCurrentMetric implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController session;

    public PowerCurrentMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.formatter = formatter;
        this.session = session;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();
        // The cast drops the fraction before the range test: 9.9 becomes 9 and is rejected, while
        // 2000.8 becomes 2000 and is formatted as 2000.
        int spm = (int) stats.getPower().getCurrentValue();
        if (spm < 10 || spm > 2000) {
            return ImmutableList.of("unavailable");
        } else {
            return formatter.formatPower(spm);
        }
    }

    @Override
    public String getKey() {
        return "POWER_CURRENT_USER";
    }
}
