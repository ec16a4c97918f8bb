/*
 * Speaks the current heart rate as number words under HR_CURRENT_NUM. It applies the same
 * presence, accuracy and 30 to 220 range checks as HeartRateCurrentMetric. The constructor
 * registers the instance with the PromptFactory, and each evaluate call reads a fresh snapshot
 * from the WorkoutController.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;
import com.torlelia.vi.training.models.stats.HeartRateProvider;

public class HeartRateCurrentNumMetric implements Metric {
    private final WorkoutController session;

    public HeartRateCurrentNumMetric(PromptFactory registry, WorkoutController session) {
        this.session = session;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        ImmutableList.Builder<String> dataPromptBuilder = new ImmutableList.Builder<>();

        HeartRateProvider.Snapshot heartRate = session.getState().getDataSnapshot().getHeartRate();
        // A missing reading returns an empty list.
        if(!heartRate.getCurrent().isPresent()){
            return ImmutableList.of();
        }

        if (heartRate == null) {
            return dataPromptBuilder.add("unavailable").build();
        }

        int bpm = (int)heartRate.getCurrentValue();

        boolean offTheCharts = false;
        // Values below 30 or above 220 are off the charts; e.g. 25 fails while 30 passes.
        if (bpm < 30 || bpm > 220) {
            offTheCharts = true;
        }
        // An invalid or off-chart reading gives "unavailable" then "left_earbud" only when the
        // monitor reports the earbud out of the ear; otherwise it returns an empty list and the
        // builder is dropped.
        if (heartRate.getCurrentAccuracyLevel() == AccuracyLevel.INVALID || offTheCharts) {
            dataPromptBuilder.add("unavailable");
            if(heartRate.getMonitorState() == HeartRateMonitorState.EARBUD_OUT_OF_EAR){
                dataPromptBuilder.add("left_earbud");
                return dataPromptBuilder.build();
            }
            return ImmutableList.of();
        }

        // E.g. a bpm of 142 returns the words NumberWords gives for 142, copied into an immutable
        // list.
        return ImmutableList.copyOf(NumberWords.numberToWords(bpm));
    }

    @Override
    public String getKey() {
        return "HR_CURRENT_NUM";
    }
}
