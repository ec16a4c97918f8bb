/*
 * Wraps a Workout and copies out the values GoogleFitWriter needs when the summary is created. It
 * also maps the workout's activity type to a Google Fit activity string.
 */
package com.torlelia.android.vi.fit

import android.content.Context
import com.torlelia.android.vi.format.friendlyTitle
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.vi.training.models.data.access.workouts.ActivityType

class WorkoutSummary(
    private val workout: Workout
) {

    val startMillis = workout.startTime.time
    /**
     * Time of the last track point, or 0 when there is none; the writer uses it as the session end
     * and rejects ranges where it does not come after the start.
     */
    val lastPointMillis = (workout.workoutTrackPoints.lastOrNull()?.time?.time) ?: 0L
    val distance = workout.distance
    val workoutId = workout.workoutId
    val trackPoints = workout.workoutTrackPoints
    val trackPointCount = workout.workoutTrackPoints.size
    val indoor = workout.isIndoor
    val totalSteps = workout.totalSteps.toInt()

    fun describe(context: Context) = workout.friendlyTitle(context)

    /**
     * Indoor workouts map to treadmill or stationary variants. Because this when is used as an
     * expression, it must cover every ActivityType value. An outdoor EASY_RUN gives running, and
     * an indoor one gives running.treadmill.
     */
    fun getFitActivityType(isSessionActive: Boolean = true): String {
        val type = if (workout.isIndoor) {
            when (workout.activityType) {
                ActivityType.WALK_TO_RUN,
                ActivityType.EASY_RUN,
                ActivityType.LONG_RUN,
                ActivityType.TEMPO_RUN,
                ActivityType.FARTLEK_RUN,
                ActivityType.INTERVAL_RUN,
                ActivityType.CUSTOM_RUN -> "running.treadmill"

                ActivityType.WALK,
                ActivityType.CUSTOM_WALK -> "walking.treadmill"

                ActivityType.CYCLE,
                ActivityType.CUSTOM_CYCLE -> "biking.stationary"
            }
        } else {
            when (workout.activityType) {
                ActivityType.WALK_TO_RUN,
                ActivityType.EASY_RUN,
                ActivityType.LONG_RUN,
                ActivityType.TEMPO_RUN,
                ActivityType.FARTLEK_RUN,
                ActivityType.INTERVAL_RUN,
                ActivityType.CUSTOM_RUN -> "running"

                ActivityType.WALK,
                ActivityType.CUSTOM_WALK -> "walking.fitness"

                ActivityType.CYCLE,
                ActivityType.CUSTOM_CYCLE -> "biking"
            }
        }
        // With isSessionActive false the result is still, whatever the type; the default of true
        // keeps the mapped type.
        return if (isSessionActive) type else "still"
    }
}
