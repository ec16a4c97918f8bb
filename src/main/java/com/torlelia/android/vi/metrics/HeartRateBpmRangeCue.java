/*
 * Speaks how many beats per minute separate the current heart rate from a zone boundary. At zone 4
 * or above it gives the gap down to zone 4's lower bound, and above 0 but below 2 it gives the gap
 * up to zone 2's lower bound. It reads the live heart rate and the effort zone list from the
 * workout controller and passes the gap, raised by one, to the formatter. No current reading, an
 * empty zone list, a zone of 0 or a zone from 2 up to below 4 all give an empty list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.stats.HeartRateProvider;

import java.util.List;

public class HeartRateBpmRangeCue implements Metric {
    private final WorkoutController workout;
    private final UnitFormatter formatter;

    public HeartRateBpmRangeCue(PromptFactory promptFactory, WorkoutController workout, UnitFormatter formatter) {
        this.workout = workout;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        ImmutableList.Builder<String> spokenSegments = new ImmutableList.Builder<>();

        HeartRateProvider.Snapshot heartRate = workout.getState().getDataSnapshot().getHeartRate();
        if (!heartRate.getCurrent().isPresent()) { // no current HR reading
            return ImmutableList.of();
        }

        // Truncated to whole beats before the gap is measured.
        int beatsPerMin = (int) heartRate.getCurrentValue();
        List<TrainerEffortZone> effortZones = workout.getEffortZones();

        if (effortZones.isEmpty()) {
            return spokenSegments.build();
        }

        // List index 1 is used as the zone 2 entry and index 3 as the zone 4 entry.
        TrainerEffortZone effortZone2 = effortZones.get(1);
        TrainerEffortZone effortZone4 = effortZones.get(3);
        double deltaBpm;

        // from zone 4 up: distance down to zone 4's lower bound; below zone 2: distance up to zone 2's lower bound
        if (heartRate.getCurrentHRZone() >= 4.0) {
            deltaBpm = Math.abs(beatsPerMin - effortZone4.getLowerBound());
        } else if (heartRate.getCurrentHRZone() < 2.0 && heartRate.getCurrentHRZone() > 0) {
            deltaBpm = Math.abs(effortZone2.getLowerBound() - beatsPerMin);
        } else {
            return spokenSegments.build();
        }
        // The gap is truncated and then raised by one. A current 170 with a zone 4 lower bound of
        // 160 gives 10 + 1 = 11, and a current 110 with a zone 2 lower bound of 120 also gives 11.
        int deltaHeartRate = (int) deltaBpm + 1;

        return formatter.formatHeartRate(deltaHeartRate);
    }

    @Override
    public String getKey() {
        return "HR_BPM_TO_RANGE";
    }
}
