/*
 * Speaks the workout's average heart rate under the key AVG_HR. The constructor registers the cue
 * with the prompt factory. Each evaluate call reads the live data snapshot from the workout
 * controller and hands the averaged value to the unit formatter, which turns it into spoken
 * segments.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class AverageHeartRateCue implements Metric {
    private final WorkoutController workout;
    private final UnitFormatter formatter;

    public AverageHeartRateCue(PromptFactory promptFactory, WorkoutController workout, UnitFormatter formatter) {
        this.workout = workout;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        DataSnapshot dataSnapshot = workout.getState().getDataSnapshot();
        // Any current value of 30 or less counts as no reading, so the cue stays silent rather
        // than speak an average while the sensor gives nothing usable.
        if (dataSnapshot.getHeartRate().getCurrentValue() <= 30) { // no current HR reading
            return ImmutableList.of();
        }

        // The average is truncated, not rounded, so 142.8 is spoken as 142.
        int heartRate = (int) dataSnapshot.getHeartRate().getTotal().getAverage();

        return formatter.formatHeartRate(heartRate);
    }

    @Override
    public String getKey() {
        return "AVG_HR";
    }
}
