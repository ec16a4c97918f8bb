/*
 * Chooses the stats group for the current workout. Cycling activities get CyclingStatsGroup, and
 * every other case, including a null activity type, gets RunStatsGroup with the workout's indoor
 * flag.
 */
package com.torlelia.android.vi.training.inrun.multistat

import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.vi.training.models.data.access.config.HardwareType

class InRunStatsGroupFactory(private val workoutController: WorkoutController)
{
    fun create(inRunStatsProvider: InRunStatsProvider, hardwareType:HardwareType?):StatsGroup{
        val activityType = workoutController.workout.activityType
        val indoorWorkout = workoutController.workout.isIndoor

        AppLogger.debug(TAG,"Creating stats group for activityType: $activityType hardwareType: $hardwareType indoor: $indoorWorkout")
        // The indoor flag and hardware type are fixed into the group when it is created, so a
        // later change only shows up if create is called again.
        return when{
            activityType != null && activityType.isCycling -> CyclingStatsGroup(inRunStatsProvider, hardwareType)
            else -> return RunStatsGroup(inRunStatsProvider,indoorWorkout,hardwareType)
        }
    }

    companion object {
        private const val TAG = "InRunStatsGroupFactory"
    }
}
