/*
 * Reads the user's effort zones from the WorkoutController and speaks one zone bound, but only
 * while the current DataSnapshot holds a heart-rate reading. The instance registers itself with
 * the PromptFactory when built. Every early exit returns an empty list, so the template variable
 * expands to nothing.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.List;

/**
 * Lower bound of the effort zone at index 2, passed through formatHeartRate rather than spelled as
 * words. TargetMinHeartRateNumMetric gives the word form.
 */
public class TargetMinHeartRateMetric implements Metric {

    private final WorkoutController workoutController;
    private final UnitFormatter formatter;

    public TargetMinHeartRateMetric(PromptFactory promptFactory, WorkoutController workoutController, UnitFormatter formatter) {
        this.workoutController = workoutController;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {

        DataSnapshot dataSnapshot = workoutController.getState().getDataSnapshot();
        // The heart-rate presence check runs first, so with no reading the zones are never
        // queried.
        if (!dataSnapshot.getHeartRate().getCurrent().isPresent()) {
            return ImmutableList.of();
        }

        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        List<TrainerEffortZone> zones = workoutController.getEffortZones();
        if (zones.isEmpty()) {
            return builder.build();
        }

        // Requires at least three zones; with one or two, List.get throws
        // IndexOutOfBoundsException.
        TrainerEffortZone zone = zones.get(2);

        // If the bound is fractional, the int cast truncates it toward zero, so 120.9 becomes 120.
        return formatter.formatHeartRate((int) zone.getLowerBound());
    }

    @Override
    public String getKey() {
        return "HR_USER_TARGET_MIN";
    }
}
