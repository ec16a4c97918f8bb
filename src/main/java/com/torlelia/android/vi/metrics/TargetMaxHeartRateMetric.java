/*
 * Spells out, as words from NumberWords, the upper bound of the fourth effort zone that the
 * WorkoutController reports. It says nothing unless the current DataSnapshot has a heart-rate
 * reading. The instance registers itself with the PromptFactory when built.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.List;

public class TargetMaxHeartRateMetric implements Metric {

    private final WorkoutController workoutController;

    public TargetMaxHeartRateMetric(PromptFactory promptFactory, WorkoutController workoutController) {
        this.workoutController = workoutController;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        DataSnapshot dataSnapshot = workoutController.getState().getDataSnapshot();
        // No current heart rate means an empty list, before the zones are even read.
        if (!dataSnapshot.getHeartRate().getCurrent().isPresent()) {
            return ImmutableList.of();
        }

        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        List<TrainerEffortZone> zones = workoutController.getEffortZones();
        // An empty zone list gives an empty list; the builder built here is always empty.
        if (zones.isEmpty()) {
            return builder.build();
        }

        // Precondition: there must be at least four zones, since with one to three, List.get
        // throws IndexOutOfBoundsException.
        TrainerEffortZone zone = zones.get(3);
        List<String> maxHr = NumberWords.numberToWords((int) zone.getUpperBound());

        return new ImmutableList.Builder<String>().
                addAll(maxHr).
                build();
    }

    @Override
    public String getKey() {
        return "HR_USER_TARGET_MAX_NUM";
    }
}
