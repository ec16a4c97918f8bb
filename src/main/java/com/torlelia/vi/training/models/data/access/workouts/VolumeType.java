/*
 * Chooses which measure counts as a workout's volume: nothing for FREE, distance for DISTANCE and
 * seconds for TIME. Each method switches on the constant to read that measure from a data snapshot
 * or a workout.
 */
package com.torlelia.vi.training.models.data.access.workouts;

import com.torlelia.vi.training.models.stats.DataSnapshot;

public enum VolumeType {
    FREE,
    TIME,
    DISTANCE;

    public int volumeOf(DataSnapshot ds) {
        switch (this) {
            case FREE:
                return 0;
            case DISTANCE:
                // The int cast truncates the snapshot distance toward zero, so 1234.9 becomes
                // 1234.
                return (int) ds.getDistance().getValue();
            case TIME:
                return ds.getDurationSeconds();
            default:
                return 0;
        }
    }

    public int currentVolumeOf(TrainerWorkout workout) {
        switch (this) {
            case FREE:
                return 0;
            case DISTANCE:
                return workout.getDistance();
            case TIME:
                return workout.getDurationSeconds();
            default:
                return 0;
        }
    }

    public int totalVolumeOf(TrainerWorkout workout) {
        switch (this) {
            case FREE:
                return 0;
            case DISTANCE:
                return workout.getTarget();
            case TIME:
                // Timed totals include cooldown, so a 1800-second target with 300 seconds of
                // cooldown gives 2100. Distance totals are the target alone.
                return workout.getTarget() + workout.getCooldownDurationSeconds();
            default:
                return 0;
        }
    }
}
