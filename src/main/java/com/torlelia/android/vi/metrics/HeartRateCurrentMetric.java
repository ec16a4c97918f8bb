/*
 * Speaks the current heart rate through UnitFormatter once the reading passes presence, accuracy
 * and range checks. The constructor registers the instance with the PromptFactory. Each evaluate
 * call reads the heart-rate snapshot from the WorkoutController again, so the answer follows the
 * latest state and nothing is cached here.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;
import com.torlelia.vi.training.models.stats.HeartRateProvider;

/**
 * Registers under HR_CURRENT and formats the current BPM with UnitFormatter.formatHeartRate.
 */
public class HeartRateCurrentMetric implements Metric {
    private final WorkoutController session;
    private final UnitFormatter converter;

    public HeartRateCurrentMetric(PromptFactory registry, WorkoutController session, UnitFormatter converter) {
        this.session = session;
        this.converter = converter;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        ImmutableList.Builder<String> dataPromptBuilder = new ImmutableList.Builder<>();

        HeartRateProvider.Snapshot heartRate = session.getState().getDataSnapshot().getHeartRate();
        // No current reading yields an empty list rather than "unavailable".
        if(!heartRate.getCurrent().isPresent()){
            return ImmutableList.of();
        }

        if (heartRate == null) {
            return dataPromptBuilder.add("unavailable").build();
        }

        // The reading is cast to int before the range check, so the check and the formatter both
        // see the same whole-number value.
        int bpm = (int)heartRate.getCurrentValue();

        boolean offTheCharts = false;
        // Accepted readings run from 30 to 220 inclusive; 29 or 221 counts as off the charts,
        // while 30 and 220 pass.
        if (bpm < 30 || bpm > 220) {
            offTheCharts = true;
        }
        // When the earbud is out, the result holds "unavailable" followed by "left_earbud". Any
        // other invalid or off-chart reading returns ImmutableList.of(), and the builder's contents go unused.
        if (heartRate.getCurrentAccuracyLevel() == AccuracyLevel.INVALID || offTheCharts) {
            dataPromptBuilder.add("unavailable");
            if(heartRate.getMonitorState() == HeartRateMonitorState.EARBUD_OUT_OF_EAR){
                dataPromptBuilder.add("left_earbud");
                return dataPromptBuilder.build();
            }
            return ImmutableList.of();
        }

        // Reached only for a reading that is not INVALID and lies inside that range; the int bpm
        // goes straight to formatHeartRate.
        return converter.formatHeartRate(bpm);
    }

    @Override
    public String getKey() {
        return "HR_CURRENT";
    }
}
