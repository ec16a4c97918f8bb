package com.torlelia.vi.training.models.data.access.workouts;

import com.google.common.base.Optional;

import java.util.Date;
import java.util.List;

/**
 * Allows querying of stored workout records.
 */
public interface WorkoutStorage {
    /**
     * Get the largest distance of a single workout
     *
     * @return - Distance
     */
    double maxDistance();

    /**
     * Get the duration of all logged workouts
     *
     * @return - Duration sum
     */
    int sumDurations();

    /**
     * Gets list of all workouts
     *
     * @return - List of workouts
     */
    List<TrainerWorkout> findAll();

    /**
     * Get the total distance between the two dates.
     *
     * @param from - From date
     * @param to   - To date
     * @return - Total distance
     */
    double sumDistances(Date from, Date to);

    /**
     * Get the largest number of calories burned by the user
     * in a single workout
     *
     * @return - Max calories
     */
    int maxCalories();

    /**
     * Find the workout in storage that was stored first (first workout done)
     *
     * @return - workout (or empty)
     */
    Optional<? extends TrainerWorkout> findFirst();

    /**
     * Finds all workouts since the provided date
     *
     * @param sinceDate - Earliest workout to include
     * @return - List of workouts
     */
    List<TrainerWorkout> findAllSince(Date sinceDate);

    /**
     * Gets total distance in each of the last
     * number of weeks specified.
     *
     * @return - List of weekly totals
     */
    List<Integer> sumWeeklyDistances(int numberOfWeeks);

    /**
     * Counts all workouts
     *
     * @return - Number of workouts
     */
    long countAll();

    /**
     * Finds all workouts that had a distance greater than or equal to
     * the given distance.
     *
     * @param distance - Number of meters
     * @return - List of workouts
     */
    List<TrainerWorkout> findAllWithMinDistanceMeters(int distance, boolean includeIncomplete);

    /**
     * Get the trackpoint which spans the distance
     * provided given the workout.
     *
     * @param workout  - Workout with trackpoints to query from
     * @param distance - Exact or greater distance to find
     * @return - Track point or empty
     */
    Optional<? extends TrainerWorkoutTrackPoint> firstWorkoutTrackPointGreaterThanOrEqualToDistance(TrainerWorkout workout, double distance);

    /**
     * Checks the provided workout for the insight provided
     *
     * @param workout - Workout to check
     * @param insight - Insight to search for
     * @return - True if workout contains insight
     */
    boolean workoutContainsInsight(TrainerWorkout workout, String insight);

    /**
     * Optional result, where empty means no average was produced for the given speed bounds and
     * threshold.
     */
    Optional<Integer> getFirstValidTrackpointsSRAvg(double lowerSpeedBound, double upperSpeedBound, int configuredThreshold);

    /**
     * The caller supplies the current week day, so week boundaries depend on that argument.
     */
    int weeksSinceFirstWorkout(int currentWeekDay);

    /**
     * As with weeksSinceFirstWorkout, week boundaries come from the caller's current week day.
     */
    List<Double> lastAverageWeeklyCalories(int number, int currentWeekDay);

    /**
     * Optional form of the latest workout, for use when storage may hold none.
     */
    Optional<? extends TrainerWorkout> findMostRecent();

    /**
     * Unlike findMostRecent, this has no empty result to return, so callers get a workout or an
     * exception.
     */
    TrainerWorkout findMostRecentOrThrow();

    /**
     * Returns an Optional, so callers must handle an empty result.
     */
    Optional<? extends TrainerWorkout> findPrevious();

    /**
     * Finds all workouts, optionally including incomplete ones.
     *
     * @param includeIncomplete - Whether incomplete workouts are included
     * @return - List of workouts
     */
    List<TrainerWorkout> findAll(boolean includeIncomplete);

    /**
     * Count the total number of workouts
     *
     * @return - Total workouts count
     */
    long count();
}
