package com.torlelia.android.vi.util;

import com.google.common.base.Optional;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.vi.training.models.WorkoutStage;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class WorkoutQueries {
    private static final String TAG = "com.torlelia.android.vi.y.ao";

    /**
     * Returns the newest active workout by start time, as found by findLatestWorkout.
     */
    public static Workout getLatestWorkout(Realm realm) {
        return findLatestWorkout(realm).get();
    }

    public static Optional<Workout> findLatestWorkout(Realm realm) {
        return findWorkoutAtDescending(realm, 0);
    }

    public static Optional<Workout> findWorkoutAtDescending(Realm realm, int pos) {
        return findWorkoutAt(realm, pos, Sort.DESCENDING);
    }

    /**
     * pos is a zero-based index into the active workouts, ordered by start time in the given
     * direction.
     */
    public static Optional<Workout> findWorkoutAt(Realm realm, int pos, Sort sort) {
        RealmResults<Workout> w = listWorkouts(realm, sort);
        // Only a pos below the result count is read from the results; any other pos takes the
        // second branch.
        return w.size() > pos
                ? Optional.of(w.get(pos))
                : Optional.absent();
    }

    /**
     * Fetches the workouts that are neither discarded nor deleted, in descending order
     * @param realm realm instance
     * @return list of those workouts sorted by start time in descending order
     */
    public static RealmResults<Workout> listWorkoutsDescending(Realm realm) {
        return listWorkouts(realm, Sort.DESCENDING);
    }

    /** Finds all workouts that are neither discarded nor deleted and sorts them by start time */
    public static RealmResults<Workout> listWorkouts(Realm realm, Sort sort) {
        return queryActiveWorkouts(realm)
                .sort("startTime", sort)
                .findAll();
    }

    /** Counts all workouts that are neither discarded nor deleted */
    public static long countWorkouts(Realm realm) {
        return queryActiveWorkouts(realm).count();
    }

    /**
     * Get user-entered distance, or the calculated distance if not available (-1).
     */
    public static int getEffectiveDistance(Workout workout) {
        int userEntered = workout.getUserEnteredDistance();
        return userEntered == -1
                ? workout.getDistance()
                : userEntered;
    }

    /** Query for all workouts that are neither discarded nor deleted */
    public static RealmQuery<Workout> queryActiveWorkouts(Realm realm) {
        // Stages are compared by their enum name() string, so renaming DISCARDED or DELETED would
        // change which stored workouts match.
        return realm.where(Workout.class)
                .notEqualTo("stage", WorkoutStage.DISCARDED.name())
                .notEqualTo("stage", WorkoutStage.DELETED.name());
    }
}
