/*
 * Converts workouts in both directions between the stored Workout model and the WorkoutData
 * transfer object. toDao builds a Workout that is marked completed and fully uploaded. When the
 * explicit activity or volume strings are missing, it takes them from the legacy WorkoutType.
 * toDto copies a stored Workout, the user's app version and the current time zone back into
 * WorkoutData. Both directions share the SOURCE bimap, which the object's init block fills before
 * either method can run.
 */
package com.torlelia.android.vi.models.data.converters

import com.google.common.collect.EnumBiMap
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.models.data.access.WorkoutAchievement
import com.torlelia.android.vi.models.data.access.WorkoutRating
import com.torlelia.android.vi.models.data.converters.legacy.WorkoutType
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutData
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutRatingDto
import com.torlelia.android.vi.models.utils.DateTimeUtils
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

import java.util.Date
import java.util.Locale

object WorkoutConverter {

    /**
     * Pairs each Workout.Source with one WorkoutData.Source. toDao reads it through inverse() and
     * toDto reads it directly, so a source without an entry maps to null in both directions.
     */
    private val SOURCE = EnumBiMap.create(Workout.Source::class.java, WorkoutData.Source::class.java)

    init {
        SOURCE[Workout.Source.FILE] = WorkoutData.Source.FILE
        SOURCE[Workout.Source.SENSOR] = WorkoutData.Source.SENSOR
    }

    @JvmStatic
    fun toDao(workoutData: WorkoutData): Workout {
        // Upper-casing with Locale.US lets lower-case strings such as "treadmill" match constant
        // names. Any other string makes valueOf throw IllegalArgumentException, and a null type
        // falls back to FREE.
        val type = if (workoutData.type != null) WorkoutType.valueOf(workoutData.type!!.uppercase(Locale.US)) else WorkoutType.FREE
        return Workout().apply workout@{
            workoutId = workoutData.workoutId
            startTime = workoutData.getStartTime()
            isRace = workoutData.isRace ?: false
            cardId = workoutData.cardId
            flowId = workoutData.flowId
            syncId = workoutData.syncId
            title = workoutData.title
            source = SOURCE.inverse()[workoutData.source]
            setTarget(workoutData.target)
            // Stage is set to COMPLETED whatever the incoming data says.
            stage = WorkoutStage.COMPLETED
            durationSeconds = workoutData.duration
            cooldownDurationSeconds = workoutData.cooldownDuration
            distance = workoutData.distance
            userEnteredDistance = workoutData.userEnteredDistance
            climb = workoutData.climb.toDouble()
            calories = workoutData.calories
            maxSpeed = workoutData.maxSpeed.toDouble()
            averageHeartRate = workoutData.avgHR.toDouble()
            averageCadence = workoutData.avgCadence.toDouble()
            totalSteps = workoutData.totalSteps.toFloat()

            timeToFinishRace = workoutData.timeToFinishRace ?: 0
            mobileDevice.setModel(workoutData.device)
            viDevice.setMacAddress(workoutData.getLbDevice())
            // An empty activityType string counts as absent, so type "cycling" with no
            // activityType gives CUSTOM_CYCLE. Volume type below also treats whitespace-only
            // strings as absent.
            activityType = workoutData.activityType?.takeIf { it.isNotEmpty() }
                    ?.let { ActivityType.valueOf(it.uppercase(Locale.US)) }
                    ?: type.toActivityType()
            volumeType = workoutData.volumeType
                    ?.takeIf { it.isNotBlank() }
                    ?.let { VolumeType.valueOf(it.uppercase(Locale.US)) }
                    ?: type.toVolumeType()

            // if not set, assume outdoor except treadmill workout
            isIndoor = workoutData.isIndoor ?: (WorkoutType.TREADMILL.name.equals(workoutData.getType(), ignoreCase = true))

            workoutData.insights?.forEach { addInsight(it) }
            workoutData.achievements?.forEach {
                // Inside this inner apply, this is the achievement, so the workout@ label is
                // needed to link each achievement back to the enclosing Workout.
                addAchievement(WorkoutAchievement().apply {
                    this.setWorkout(this@workout)
                    this.value = it.value
                    this.name = it.name
                })
            }
            workoutData.raceSummary?.let { setRaceSummary(it) }

            // A rating is created only when userScore is present, and missing tags become an empty
            // list.
            workoutData.workoutRating?.userScore?.let {
                workoutRating = WorkoutRating(it, workoutData.workoutRating?.tags ?: emptyList(), workoutData.workoutRating?.comment)
            }

            // The four flags are OR-ed into one bit mask, so the stored workout counts as uploaded
            // for the workout, snapshot log, full log and raw data.
            uploadStatus = Workout.UploadStatus.WORKOUT_UPLOADED.value or
                    Workout.UploadStatus.SNAPSHOT_LOG_UPLOADED.value or
                    Workout.UploadStatus.FULL_LOG_UPLOADED.value or
                    Workout.UploadStatus.RAW_DATA_UPLOADED.value

        }
    }

    /**
     * Unlike toDao, this sets stage, timeZone, appVersion, user-data versions and avgSpeed from
     * the workout and the given user.
     */
    fun toDto(workout: Workout, user: User): WorkoutData = WorkoutData().apply {
        workoutId = workout.workoutId
        startTime = workout.startTime.time
        activityType = workout.activityType.name
        volumeType = workout.volumeType.name
        isIndoor = workout.isIndoor
        isRace = workout.isRace
        cardId = workout.cardId
        flowId = workout.flowId
        syncId = workout.syncId
        title = workout.title
        // The offset is computed for the current instant, not for the workout's startTime.
        timeZone = DateTimeUtils.timeZoneAsDouble(Date().time)
        source = SOURCE[workout.source]
        device = workout.mobileDevice.model.orNull()
        lbDevice = workout.viDevice.macAddress.orNull()
        initialUserDataVersion = workout.initialUserDataVersion
        endUserDataVersion = workout.endUserDataVersion

        appVersion = user.mobileDevice.appVersion.orNull()
        // Stage names go out lower-cased, for example COMPLETED becomes "completed".
        stage = workout.stage.name.lowercase(Locale.US)
        duration = workout.durationSeconds
        distance = workout.distance
        userEnteredDistance = workout.userEnteredDistance
        cooldownDuration = workout.cooldownDurationSeconds

        target = workout.target.toDouble()
        calories = workout.calories
        // toInt truncates toward zero, so an average heart rate of 142.7 is sent as 142.
        avgHR = workout.averageHeartRate.toInt()
        avgSpeed = workout.averageSpeedKph.toFloat()
        maxSpeed = workout.maxSpeed.toFloat()
        avgCadence = workout.averageCadence.toInt()
        totalSteps = workout.totalSteps.toInt()
        climb = workout.climb.toInt()
        achievements = workout.achievements.map {
            WorkoutData.WorkoutAchievementData().apply {
                name = it.name
                value = it.value
            }
        }
        insights = workout.insights.map { it.value }
        // Race fields are sent only for a completed race. A time of 0, which is toDao's default,
        // and an empty summary are left unset.
        if (workout.isRaceCompleted) {
            if (workout.timeToFinishRace > 0) {
                timeToFinishRace = workout.timeToFinishRace
            }

            if (!workout.raceSummary.isEmpty()) {
                raceSummary = workout.raceSummary
            }
        }

        // The rating is copied only when the workout has one. Otherwise workoutRating keeps
        // WorkoutData's own default.
        workout.workoutRating?.apply {
            workoutRating = WorkoutRatingDto(userScore, getTags(), comment)
        }
    }
}
