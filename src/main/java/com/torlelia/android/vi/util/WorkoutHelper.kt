/*
 * Reads, counts, sums, saves, flags and deletes Workout records held in Realm, and derives display
 * values from a single Workout. Most read paths start from queryActiveWorkouts, which leaves out
 * discarded and deleted workouts; findAllSorted orders those by startTime, and getWorkoutAt and
 * getLatestWorkout pick one by position. Writes are wrapped in private Realm.Transaction classes
 * run through executeTransaction. interpolateTrackPointField reads a named field from an ordered
 * list of track points and blends linearly between the two points nearest a fraction.
 */
package com.torlelia.android.vi.util

import android.content.Context
import com.torlelia.android.vi.format.activityTypeName
import com.torlelia.android.vi.format.friendlyTitle
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint
import com.torlelia.android.vi.models.data.converters.WorkoutConverter
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutData
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import io.realm.OrderedRealmCollection
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

class WorkoutHelper {
    fun getLatestWorkoutOrThrow(realm: Realm): Workout {
        return getLatestWorkout(realm) ?: throw IllegalStateException("Expected workout to exist, but was null")
    }

    fun getLatestWorkout(realm: Realm): Workout? = getWorkoutAt(realm, 0)

    /**
     * With the default descending sort, index 0 is the workout with the latest startTime; an index
     * at or past the result size returns null.
     */
    fun getWorkoutAt(realm : Realm, index: Int, sortType : Sort = Sort.DESCENDING): Workout? =
        findAllSorted(realm, sortType).let { if(it.size > index) it[index]!! else null }

    @JvmOverloads
    fun findAllSorted(realm : Realm, sortType : Sort = Sort.DESCENDING) : RealmResults<Workout> = queryActiveWorkouts(realm)
        .sort("startTime", sortType)
        .findAll()

    fun countWorkouts(realm: Realm) : Long = queryActiveWorkouts(realm)
        .count()

    fun sumField(realm : Realm, field : String): Number =
        queryActiveWorkouts(realm).sum(field)

    // Interpolates the field's value at the given fraction of the track points.
    fun interpolateTrackPointField(trackPoints: OrderedRealmCollection<WorkoutTrackPoint>, field: String, interpolation : Float): Float {
        // Beyond this check, the field's value on the last point must be at least its value on the
        // first, or checkState throws IllegalStateException.
        if (trackPoints.isEmpty()) return 0f

        var lowPosition = RealmHelper.getRealmField(trackPoints.first()!!, field) as Float
        var lowValue = RealmHelper.getRealmField(trackPoints.last()!!, field) as Float
        com.google.common.base.Preconditions.checkState(lowValue >= lowPosition)

        // Worked case: 5 points and interpolation 0.3 give 1.2, so lowIndex 1, highIndex 2 and f
        // 0.2, and the result is v1 + 0.2 * (v2 - v1). Interpolation should stay within 0 to 1 so
        // that lowIndex is a valid position.
        val indexApprox = (trackPoints.size - 1) * interpolation
        val lowIndex = indexApprox.toInt()
        val highIndex = lowIndex + 1
        val f = Math.abs(indexApprox - lowIndex)

        val lowPoint = trackPoints[lowIndex]
        // At interpolation 1 with 5 points, highIndex is 5, past the end, so the last point pairs
        // with itself and its value is returned unchanged.
        val highPoint = if (highIndex > 0 && highIndex < trackPoints.size) trackPoints[highIndex] else lowPoint
        lowPosition = RealmHelper.getRealmField(lowPoint, field) as Float
        lowValue = RealmHelper.getRealmField(highPoint, field) as Float

        return (lowPosition + f * (lowValue - lowPosition))
    }

    fun saveWorkouts(realm : Realm, workouts : List<WorkoutData>) {
        // executeTransaction cancels the transaction if an exception escapes, so a failure
        // part-way through leaves none of the batch saved.
        realm.executeTransaction(SaveWorkoutsTransaction(workouts))
    }

    fun addUploadStatus(realm: Realm, workoutId: String, status: Int) {
        // The lookup uses queryAllWorkouts, so discarded and deleted workouts can be found here; a
        // missing id passes null on to the transaction.
        val workout = queryAllWorkouts(realm).equalTo("workoutId", workoutId).findFirst() as Workout?
        realm.executeTransaction(SetUploadStatusTransaction(workout, status))
    }

    fun deleteWorkout(realm: Realm, workoutId: String) {
        realm.executeTransaction(DeleteWorkoutTransaction(workoutId))
    }

    fun getTitle(context: Context, workout: Workout): String = workout.friendlyTitle(context)

    fun getSubtitle(context: Context, workout: Workout): String = workout.activityTypeName(context)

    // A user-entered distance of -1 means none was entered.
    fun getDistance(workout: Workout): Int {
        val userEnteredDistance = workout.userEnteredDistance
        return if (userEnteredDistance == -1) workout.distance else userEnteredDistance
    }

    /**
     * An average of exactly 30 or below counts as no heart rate data.
     */
    fun hasHeartRate(workout: Workout): Boolean = workout.averageHeartRate > 30

    fun isCyclingWorkout(workout: Workout?): Boolean = workout != null && isCycling(workout.activityType)

    fun isCycling(type: ActivityType?): Boolean = type != null && type.isCycling

    fun queryAllWorkouts(realm: Realm): RealmQuery<Workout> = realm.where(Workout::class.java)

    // Excludes discarded and deleted workouts.
    fun queryActiveWorkouts(realm: Realm): RealmQuery<Workout> = realm.where(Workout::class.java)
        .notEqualTo("stage", WorkoutStage.DISCARDED.name)
        .notEqualTo("stage", WorkoutStage.DELETED.name)

    private class SaveWorkoutsTransaction(private val workouts: List<WorkoutData>) : Realm.Transaction {
        override fun execute(realm: Realm) {
            for(data in workouts) {
                // copyToRealmOrUpdate inserts or overwrites by primary key, so saving a workout
                // again replaces the stored copy rather than duplicating it.
                realm.copyToRealmOrUpdate(WorkoutConverter.toDao(data))
            }
        }
    }

    private class DeleteWorkoutTransaction(private val workoutId: String) : Realm.Transaction {
        override fun execute(realm: Realm) {
            val data = realm.where(Workout::class.java)
                .equalTo("workoutId", workoutId)
                .findFirst() as Workout?
            if (data == null || !data.isValid) {
                AppLogger.warn("WorkoutHelper", "Attempted to delete a workout that is no longer valid. Ignoring.")
                return
            }

            // Linked devices, track points, insights and achievements are removed before the
            // workout itself, because its fields can no longer be read once it is deleted.
            data.mobileDevice.deleteFromRealm()
            data.viDevice.deleteFromRealm()
            data.workoutTrackPoints.deleteAllFromRealm()
            data.insights.deleteAllFromRealm()
            data.achievements.deleteAllFromRealm()
            data.deleteFromRealm()
        }
    }

    private class SetUploadStatusTransaction(private val workout: Workout?, private val status: Int) : Realm.Transaction {
        override fun execute(realm: Realm) {
            if (workout == null || !workout.isValid) {
                AppLogger.warn("WorkoutHelper", "Attempted to delete a workout that is no longer valid. Ignoring.")
                return
            }
            // Status is treated as bit flags: an existing 1 ORed with 4 becomes 5, so flags
            // accumulate and are never cleared here.
            workout.uploadStatus = workout.uploadStatus or status
        }
    }

    companion object {
    }
}
