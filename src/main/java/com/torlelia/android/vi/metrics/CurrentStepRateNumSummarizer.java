/*
 * Speaks the current cadence as bare number words for the STEP_RATE_CURRENT_NUM key, using
 * NumberWords directly and no UnitFormatter. The constructor registers the instance with the
 * PromptFactory. evaluate reads the cadence from the WorkoutController's current DataSnapshot and
 * speaks it only when it lies in range and the BleDeviceManager reports a request opcode.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class CurrentStepRateNumSummarizer implements Metric {

    private final WorkoutController workoutSource;
    private final BleDeviceManager deviceInfo;

    public CurrentStepRateNumSummarizer(PromptFactory registry,
                                        WorkoutController workoutSource,
                                        BleDeviceManager deviceInfo) {

        this.workoutSource = workoutSource;
        this.deviceInfo = deviceInfo;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "STEP_RATE_CURRENT_NUM";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {

        DataSnapshot snapshot = workoutSource.getState().getDataSnapshot();

        //only if >= 30 && <=300
        int cand = (int)snapshot.getCadence().getCurrentValue();
        // The int cast truncates before the bounds check, so 29.9 becomes 29 and is dropped, while
        // 300.7 becomes 300 and is spoken. An absent request opcode also gives an empty list.
        if (cand < 30 || cand > 300 || !deviceInfo.getRequestOpcode().isPresent()) {
            return ImmutableList.of();
        }

        return new ImmutableList.Builder<String>().addAll(NumberWords.numberToWords((int)snapshot.getCadence().getCurrentValue())).build();
    }
}
