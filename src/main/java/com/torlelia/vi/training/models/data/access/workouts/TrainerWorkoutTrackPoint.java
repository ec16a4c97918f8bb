package com.torlelia.vi.training.models.data.access.workouts;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Representation of a trainer workout track point.
 */
public interface TrainerWorkoutTrackPoint {
    /**
     * Get the duration of this track point
     *
     * @return - Duration in seconds
     */
    @ObjectiveCName("getDuration")
    int getDurationSeconds();

    /**
     * Get cadence at this track point
     *
     * @return - Cadence
     */
    int getCadence();

    /**
     * Get distance at the time of this track point
     *
     * @return - Distance
     */
    float getDistance();

    /**
     * Get calories at the time of this track point
     *
     * @return Calories
     */
    int getCalories();
}
