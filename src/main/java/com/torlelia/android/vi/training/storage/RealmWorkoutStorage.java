/*
 * Answers workout questions for the training code by running Realm queries on one injected Realm:
 * single workouts, lists, counts, sums, maxima, weekly groupings and a cadence average over track
 * points. Most methods hand query building to WorkoutQueries or WorkoutQueries2 and then aggregate
 * or wrap the result. Lists come back as Guava transform views whose identity mappers only retype
 * Realm Workout objects as TrainerWorkout. Single results that may be missing become
 * Optional.absent through fromNullable.
 */
package com.torlelia.android.vi.training.storage;

import com.google.auto.factory.AutoFactory;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.util.WorkoutQueries;
import com.torlelia.android.vi.util.WorkoutQueries2;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkoutTrackPoint;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.util.DateUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.OrderedRealmCollection;

import java.util.Date;
import java.util.List;

/**
 * AutoFactory generates WorkoutStorageFactory from this class. The injected Realm is the only
 * dependency and is passed in per instance.
 */
@AutoFactory
public class RealmWorkoutStorage implements WorkoutStorage {

    private final Realm realm;

    public RealmWorkoutStorage(final Realm realm) {
        this.realm = realm;
    }

    @Override
    public TrainerWorkout findMostRecentOrThrow() {
        return WorkoutQueries.getLatestWorkout(this.realm);
    }

    @Override
    public Optional<? extends TrainerWorkout> findMostRecent() {
        return WorkoutQueries.findLatestWorkout(this.realm);
    }

    @Override
    public Optional<? extends TrainerWorkout> findPrevious() {
        return WorkoutQueries2.findPreviousWorkout(this.realm);
    }

    @Override
    public List<TrainerWorkout> findAllSince(final Date date) {
        // Lists.transform returns a lazy view rather than a copy, so the mapper runs on each
        // element access and the list follows the underlying Realm results.
        return Lists.transform(
                WorkoutQueries2.workoutsSince(this.realm, date),
                RealmWorkoutStorage::asTrainerWorkoutSince
        );
    }

    @Override
    public List<TrainerWorkout> findAll() {
        // The no-argument form always sorts descending.
        return this.findAll(true);
    }

    @Override
    public List<TrainerWorkout> findAll(final boolean descending) {
        final Sort order = descending ? Sort.DESCENDING : Sort.ASCENDING;
        return Lists.transform(
                WorkoutQueries2.sortedWorkouts(this.realm, order),
                RealmWorkoutStorage::asTrainerWorkoutAll
        );
    }

    @Override
    public long count() {
        return WorkoutQueries2.countWorkouts(this.realm);
    }

    @Override
    public long countAll() {
        return WorkoutQueries.countWorkouts(this.realm);
    }

    @Override
    public int sumDurations() {
        // Realm's sum gives 0 when no rows match, and intValue narrows the total to an int.
        return WorkoutQueries2.nonCyclingQuery(this.realm)
                .sum("durationSeconds")
                .intValue();
    }

    @Override
    public double maxDistance() {
        return WorkoutQueries2.nonCyclingQuery(this.realm)
                .max("distance")
                .doubleValue();
    }

    @Override
    public double sumDistances(final Date gte, final Date lte) {
        // between includes both ends, so workouts whose startTime equals gte or lte exactly are
        // counted.
        return WorkoutQueries2.nonCyclingQuery(this.realm)
                .between("startTime", gte, lte)
                .sum("distance")
                .doubleValue();
    }

    @Override
    public int maxCalories() {
        return WorkoutQueries2.nonCyclingQuery(this.realm)
                .max("calories")
                .intValue();
    }

    @Override
    public boolean workoutContainsInsight(final TrainerWorkout workout, final String insightValue) {
        // Both equalTo conditions must hold, and insights.value is matched through the insights
        // link, so a single insight with that value is enough; a null from findFirst means nothing
        // matched.
        return null != WorkoutQueries2.nonCyclingQuery(this.realm)
                .equalTo("workoutId", workout.getWorkoutId())
                .equalTo("insights.value", insightValue)
                .findFirst();
    }

    @Override
    public int weeksSinceFirstWorkout(final int workoutDay) {
        // first() without a default throws when there are no workouts, so this needs at least one
        // stored workout, unlike findFirst below.
        return DateUtils.weeksBetween(
                WorkoutQueries2
                        .sortedWorkouts(this.realm, Sort.ASCENDING)
                        .first()
                        .getStartTime(),
                new Date(),
                workoutDay);
    }

    @Override
    public List<Integer> sumWeeklyDistances(final int workoutDay) {
        return Lists.transform(
                WorkoutQueries2.weeklyGroups(this.realm, workoutDay),
                RealmWorkoutStorage::distanceOf
        );
    }

    private static Integer distanceOf(final RealmResults item) {
        // intValue truncates the summed distance, so a total of 5000.6 becomes 5000.
        return ((OrderedRealmCollection) item)
                .sum("distance")
                .intValue();
    }

    @Override
    public List<Double> lastAverageWeeklyCalories(final int dayOfWeek, final int count) {
        // Asks for count + 1 weeks, newest first, and copies the averages into a mutable list so
        // the newest week can be removed. For count 4, up to five weeks come back and up to four
        // remain. With no weeks at all, remove(0) throws.
        final List<Double> list = Lists.newArrayList((Iterable<Double>) Lists.transform(WorkoutQueries2.groupWorkoutsByWeek(realm, dayOfWeek, Sort.DESCENDING, count + 1), RealmWorkoutStorage::caloriesOf));
        list.remove(0); // Drop the first (most recent) week.
        // The averages were already computed during the copy above, so the immutable list handed
        // back does not change with later Realm changes.
        return com.google.common.collect.ImmutableList.copyOf(list);
    }

    private static Double caloriesOf(final RealmResults item) {
        return item.average("calories");
    }

    @Override
    public Optional<? extends TrainerWorkoutTrackPoint> firstWorkoutTrackPointGreaterThanOrEqualToDistance(final TrainerWorkout workout, final double distance) {
        // The cast requires the workout passed in to be the Realm Workout model. The distance is
        // narrowed to float for the comparison, and the query applies no explicit sort.
        final WorkoutTrackPoint firstPoint = ((Workout) workout)
                .getWorkoutTrackPoints()
                .where()
                .greaterThanOrEqualTo("distance", (float) distance)
                .findFirst();
        return Optional.fromNullable(firstPoint);
    }

    @Override
    public Optional<? extends TrainerWorkout> findFirst() {
        // first with a null default yields null instead of throwing when no workouts exist, and
        // fromNullable turns that null into absent.
        return Optional.fromNullable(WorkoutQueries2.sortedWorkouts(realm, Sort.ASCENDING).first((Workout) null));
    }

    // Average cadence over the most recent matching in-run track points, at most numPts of them.
    @Override
    public Optional<Integer> getFirstValidTrackpointsSRAvg(double currentSpeed, double currentCadence, int numPts) {
        // Matches track points from every workout, not just one. A point must have a sensor
        // present, be active, be in the IN_RUN stage, and have speed and cadence strictly greater
        // than the given values; results are sorted newest time first.
        RealmResults<WorkoutTrackPoint> points = realm.where(WorkoutTrackPoint.class)
                .equalTo("sensorPresent", Boolean.TRUE)
                .greaterThan("speed", (float) currentSpeed)
                .greaterThan("cadence", (float) currentCadence)
                .equalTo("active", Boolean.TRUE)
                .equalTo("workoutStage", Integer.valueOf(WorkoutStage.IN_RUN.getValue()))
                .sort("time", Sort.DESCENDING)
                .findAll();

        if (!points.isEmpty()) {
            // Clamps the count to the number of points available, so numPts 5 with 3 matches
            // averages 3 points. A numPts of 0 would divide by zero below.
            numPts = Math.min(numPts, points.size());
            int sumCadence = 0;
            for (WorkoutTrackPoint point : points.subList(0, numPts)) {
                sumCadence += point.getCadence();
            }
            // Integer division truncates the result: cadences 170, 171 and 173 sum to 514, giving
            // 171.
            return Optional.of(sumCadence / numPts);
        } else {
            return Optional.absent();
        }
    }

    @Override
    public List<TrainerWorkout> findAllWithMinDistanceMeters(final int mindDistanceMeters, final boolean descending) {
        final Sort order = descending ? Sort.DESCENDING : Sort.ASCENDING;
        return Lists.transform(
                WorkoutQueries2.workoutsByDistance(this.realm, mindDistanceMeters, order),
                RealmWorkoutStorage::asTrainerWorkout
        );
    }

    /**
     * These identity mappers only widen Workout to TrainerWorkout so that Lists.transform yields a
     * List of TrainerWorkout.
     */
    private static TrainerWorkout asTrainerWorkout(final Workout item) {
        return item;
    }

    private static TrainerWorkout asTrainerWorkoutAll(final Workout item) {
        return item;
    }

    private static TrainerWorkout asTrainerWorkoutSince(final Workout item) {
        return item;
    }
}
