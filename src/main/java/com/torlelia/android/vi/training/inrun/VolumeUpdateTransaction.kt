package com.torlelia.android.vi.training.inrun

import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

import io.realm.Realm

class VolumeUpdateTransaction (
        private val workout: Workout,
        private val volumeType: VolumeType
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // The total comes from the requested volume type. TIME updates duration, DISTANCE
        // updates distance, and any other type leaves both unchanged.
        val totalVolumeOf = volumeType.totalVolumeOf(workout)
        workout.durationSeconds = if (volumeType === VolumeType.TIME) totalVolumeOf else workout.durationSeconds
        if (volumeType === VolumeType.DISTANCE) {
            workout.distance = totalVolumeOf
        }
    }
}
