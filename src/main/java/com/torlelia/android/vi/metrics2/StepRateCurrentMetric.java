/*
 * Reports the current cadence only when the reading is in range and the BleDeviceManager has a
 * request opcode present. If any condition fails, the result is the single string "unavailable".
 * Unlike the other metrics here, it depends on device state as well as on the workout snapshot.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class StepRateCurrentMetric implements Metric {

    private final WorkoutController session;
    private final BleDeviceManager device;
    private final UnitFormatter formatter;

    public StepRateCurrentMetric(PromptFactory registry, WorkoutController session, BleDeviceManager device, UnitFormatter formatter) {
        this.device = device;
        this.formatter = formatter;
        this.session = session;

        // Registration comes last, so the session, device and formatter are all set before the
        // registry can use this instance.
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();
        // The value is truncated before the check: 29.7 becomes 29 and is rejected, and 30 through
        // 300 inclusive pass.
        int spm = (int) stats.getCadence().getCurrentValue();
        // The opcode check comes last, so an out-of-range reading short-circuits without querying
        // the device manager.
        if (spm < 30 || spm > 300 || !device.getRequestOpcode().isPresent()) {
            return ImmutableList.of("unavailable");
        } else {
            // formatCadence takes an int, so the value is truncated again before formatting.
            return formatter.formatCadence((int) stats.getCadence().getCurrentValue());
        }
    }

    @Override
    public String getKey() {
        return "STEP_RATE_CURRENT_USER";
    }
}
