/*
 * Lists the legacy workout kinds that WorkoutData.type strings are parsed into. Each kind maps to
 * the activity type and volume type that WorkoutConverter.toDao uses when the explicit strings are
 * absent.
 */
package com.torlelia.android.vi.models.data.converters.legacy

import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

enum class WorkoutType {
    FREE,
    DISTANCE,
    TIME,
    CYCLING,
    WALKING,
    TREADMILL;

    /**
     * Every constant has an entry in both maps, so the !! cannot throw. A new constant needs
     * entries in both.
     */
    fun toActivityType(): ActivityType = ACTIVITY_TYPE_MAP[this]!!

    fun toVolumeType(): VolumeType = VOLUME_TYPE_MAP[this]!!

    companion object {
        private val ACTIVITY_TYPE_MAP = mapOf(
                FREE to ActivityType.CUSTOM_RUN,
                DISTANCE to ActivityType.CUSTOM_RUN,
                TIME to ActivityType.CUSTOM_RUN,
                CYCLING to ActivityType.CUSTOM_CYCLE,
                WALKING to ActivityType.CUSTOM_WALK,
                TREADMILL to ActivityType.CUSTOM_RUN
        )

        /**
         * Treadmill maps to TIME like TIME itself, while cycling and walking map to FREE.
         */
        private val VOLUME_TYPE_MAP = mapOf(
                FREE to VolumeType.FREE,
                DISTANCE to VolumeType.DISTANCE,
                TIME to VolumeType.TIME,
                CYCLING to VolumeType.FREE,
                WALKING to VolumeType.FREE,
                TREADMILL to VolumeType.TIME
        )
    }
}
