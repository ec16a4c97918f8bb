package com.torlelia.vi.training.models.data.access.personalrecords;

import com.google.common.base.Optional;

/**
 * Allows querying of stored achievements
 * and creation of new achievement records.
 */
public interface WorkoutAchievementStorage {
    /**
     * Find the best (smallest value) workout achievement record with the given name.
     * @param name - Name of the achievement to look for
     * @return - Optional of the achievement found
     */
    Optional<? extends TrainerWorkoutAchievement> findBestSmallest(String name);

    /**
     * Get the factory for new achievement record objects that can be handled by this storage.
     * @return - Achievement record factory
     */
    WorkoutAchievementFactory workoutAchievementFactory();

    /**
     * Records from create() are the kind this storage can handle, so build new achievements
     * through this factory rather than another TrainerWorkoutAchievement implementation.
     */
    public interface WorkoutAchievementFactory {
        TrainerWorkoutAchievement create();
    }
}
