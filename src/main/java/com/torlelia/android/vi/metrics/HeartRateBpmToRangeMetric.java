/*
 * Turns the live heart rate into spoken number words giving its distance from an effort-zone
 * boundary. The constructor registers the metric with the PromptFactory. Each evaluate call reads
 * a fresh heart-rate snapshot and the zone list from the WorkoutController, picks a boundary from
 * the current zone number, and speaks that distance plus one.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.stats.HeartRateProvider;

import java.util.List;

public class HeartRateBpmToRangeMetric implements Metric {
    private final WorkoutController session;

    public HeartRateBpmToRangeMetric(PromptFactory registry, WorkoutController session) {
        this.session = session;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {
        ImmutableList.Builder<String> dataPromptBuilder = new ImmutableList.Builder<>();

        HeartRateProvider.Snapshot heartRateSnapshot = session.getState().getDataSnapshot().getHeartRate();
        // A missing current reading returns an empty list, not "unavailable".
        if(!heartRateSnapshot.getCurrent().isPresent()){
            return ImmutableList.of();
        }

        int bpm = (int)heartRateSnapshot.getCurrentValue();

        // Once the list is non-empty it must hold at least four zones, because indexes 1 and 3 are
        // read below.
        List<TrainerEffortZone> zones = session.getEffortZones();
        int bpmInRange = 0;
        if(zones.isEmpty()){
            return dataPromptBuilder.add("unavailable").build();
        }

        TrainerEffortZone redZone = zones.get(1);
        TrainerEffortZone peakZone = zones.get(3);

        // Zone 4 and up measures from the fourth zone's lower bound; e.g. bpm 172 against a bound
        // of 160 gives 12, spoken as 13.
        if(heartRateSnapshot.getCurrentHRZone() >= 4 ){
            bpmInRange = (int)Math.abs(bpm - peakZone.getLowerBound());
        } else if(heartRateSnapshot.getCurrentHRZone() < 2 && heartRateSnapshot.getCurrentHRZone() > 0){
            bpmInRange = (int)Math.abs(redZone.getLowerBound()-bpm );
        }else{
            return dataPromptBuilder.build();
        }

        return (new ImmutableList.Builder<String>().addAll(NumberWords.numberToWords(bpmInRange + 1))).build();
    }

    @Override
    public String getKey() {
        return "HR_BPM_TO_RANGE_NUM";
    }
}
