/*
 * Speaks the current cadence with the UnitFormatter's cadence wording for the STEP_RATE_CURRENT
 * key. The constructor registers the instance with the PromptFactory. evaluate takes the cadence
 * from the WorkoutController's current DataSnapshot and returns nothing unless the truncated value
 * is between 30 and 300 and the BleDeviceManager has a request opcode present.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class CurrentStepRateSummarizer implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController workoutSource;
    private final BleDeviceManager deviceInfo;

    public CurrentStepRateSummarizer(PromptFactory registry,
                                     WorkoutController workoutSource,
                                     UnitFormatter formatter,
                                     BleDeviceManager deviceInfo) {

        this.formatter = formatter;
        this.workoutSource = workoutSource;
        this.deviceInfo = deviceInfo;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "STEP_RATE_CURRENT";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {

        DataSnapshot snapshot = workoutSource.getState().getDataSnapshot();

        //only if >= 30 && <=300
        int cand = (int)snapshot.getCadence().getCurrentValue();
        // Bounds apply to the truncated int, so a reading of 30.4 passes as 30 and 300.9 passes as
        // 300. Any of the three conditions failing gives an empty list, and formatCadence is then
        // never called.
        if (cand < 30 || cand > 300 || !deviceInfo.getRequestOpcode().isPresent()) {
            return ImmutableList.of();
        }

        return formatter.formatCadence((int)snapshot.getCadence().getCurrentValue());
    }
}
