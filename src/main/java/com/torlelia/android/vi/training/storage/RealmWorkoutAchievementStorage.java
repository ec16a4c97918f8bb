/*
 * Queries per-workout achievement records in a Realm and supplies a constructor for creating new
 * ones.
 */
package com.torlelia.android.vi.training.storage;

import com.google.auto.factory.AutoFactory;
import com.google.common.base.Optional;
import com.torlelia.android.vi.models.data.access.WorkoutAchievement;
import com.torlelia.vi.training.models.data.access.personalrecords.TrainerWorkoutAchievement;
import com.torlelia.vi.training.models.data.access.personalrecords.WorkoutAchievementStorage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

@AutoFactory
public class RealmWorkoutAchievementStorage implements WorkoutAchievementStorage {

    private final Realm realm;

    public RealmWorkoutAchievementStorage(Realm realm) {
        this.realm = realm;
    }

    /**
     * Keeps records with the given name whose workout is neither CYCLE nor CUSTOM_CYCLE, sorts
     * them by value in ascending order and returns the first. For example, values 5.2, 4.8 and 6.0
     * give 4.8, and no match gives absent.
     */
    @Override
    public Optional<? extends TrainerWorkoutAchievement> findBestSmallest(String achievementName) {
        // Filter on the cycling activity types, then sort so the smallest value comes first
        final RealmResults<WorkoutAchievement> achievements = realm.where(WorkoutAchievement.class)
            .equalTo("name", achievementName)
            .notEqualTo("workout.activityType", ActivityType.CYCLE.name())
            .notEqualTo("workout.activityType", ActivityType.CUSTOM_CYCLE.name())
            .sort("value", Sort.ASCENDING)
            .findAll();
        if(!achievements.isEmpty()) {
            return Optional.of(achievements.first());
        }
        return Optional.absent();
    }

    @Override
    public WorkoutAchievementStorage.WorkoutAchievementFactory workoutAchievementFactory() {
        // Constructor reference, so each call of the returned factory makes a new
        // WorkoutAchievement.
        return WorkoutAchievement::new;
    }

}
