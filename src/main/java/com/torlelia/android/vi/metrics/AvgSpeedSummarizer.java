/*
 * Speaks the workout's average speed for the AVG_SPEED key. The constructor registers the instance
 * with the PromptFactory. Each evaluate call reads the current DataSnapshot from the
 * WorkoutController and returns nothing when the distance accuracy level orders after MEDIUM.
 * Otherwise it turns total distance and elapsed seconds into km/h and hands that to the
 * UnitFormatter.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class AvgSpeedSummarizer implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController workoutSource;

    public AvgSpeedSummarizer(PromptFactory registry,
                              WorkoutController workoutSource,
                              UnitFormatter formatter) {

        this.formatter = formatter;
        this.workoutSource = workoutSource;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "AVG_SPEED";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {
        DataSnapshot dataSnapshot = workoutSource.getState().getDataSnapshot();

        //get the distance accuracy level
        AccuracyLevel level = dataSnapshot.getDistance().getAccuracyLevel();

        //if not at least medium, the avg speed is not to be provided
        if (level.compareTo(AccuracyLevel.MEDIUM) > 0) {
            return ImmutableList.of();
        }

        //calc avg speed
        double distanceMeters = dataSnapshot.getDistance().getValue();
        double durationSeconds = dataSnapshot.getDurationSeconds();

        // For example, 5000 m over 1800 s gives 5 / 1800 * 3600 = 10 km/h. A duration of zero
        // makes the double division yield infinity or NaN instead of throwing.
        double speedHourlyKm = (distanceMeters / 1000) / durationSeconds * 3600;

        // SPEED_CURRENT makes the same formatSpeed call, so both pass it km/h.
        return formatter.formatSpeed(speedHourlyKm);
    }
}
