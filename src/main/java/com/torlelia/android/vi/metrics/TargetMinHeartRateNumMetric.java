/*
 * Spells out, as words from NumberWords, the lower bound of the third effort zone that the
 * WorkoutController reports, the same bound TargetMinHeartRateMetric formats. Nothing is said
 * unless the current DataSnapshot has a heart-rate reading. The instance registers itself with the
 * PromptFactory when built.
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

public class TargetMinHeartRateNumMetric implements Metric {

    private final WorkoutController workoutController;

    public TargetMinHeartRateNumMetric(PromptFactory promptFactory, WorkoutController workoutController) {
        this.workoutController = workoutController;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {

        DataSnapshot dataSnapshot = workoutController.getState().getDataSnapshot();
        if (!dataSnapshot.getHeartRate().getCurrent().isPresent()) {
            return ImmutableList.of();
        }

        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        List<TrainerEffortZone> zones = workoutController.getEffortZones();
        // No zones give an empty list; the local builder is used only for this empty result.
        if (zones.isEmpty()) {
            return builder.build();
        }

        // Index 2 needs at least three zones; with fewer, List.get throws
        // IndexOutOfBoundsException.
        TrainerEffortZone zone = zones.get(2);
        List<String> minHr = NumberWords.numberToWords((int) zone.getLowerBound());

        return new ImmutableList.Builder<String>().
                addAll(minHr).
                build();
    }

    @Override
    public String getKey() {
        return "HR_USER_TARGET_MIN_NUM";
    }
}
