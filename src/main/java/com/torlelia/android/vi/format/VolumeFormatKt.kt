/*
 * Turns a VolumeType and an integer volume into display text or string resource ids. TIME volumes
 * are formatted as elapsed seconds, and DISTANCE volumes go to the UnitFormatter as doubles with a
 * precision that depends on the function. Any other type, such as FREE, yields the literal text
 * "0" or resource id 0.
 */
@file:JvmName("VolumeFormatKt")

package com.torlelia.android.vi.format

import android.content.Context
import com.torlelia.android.component.R
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.units.UnitFormatter.FormatStyle
import com.torlelia.android.vi.units.UnitFormatter.ValueFormat
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

/**
 * Used by activityTypeName in WorkoutTitles as the argument to the activity-name format string.
 */
fun VolumeType.friendlyName(context: Context): String = context.getString(when(this){
    VolumeType.FREE -> R.string.workout_volume_free
    VolumeType.DISTANCE -> R.string.workout_volume_distance
    VolumeType.TIME -> R.string.workout_volume_time
})

/**
 * Gives Java callers a static overload without distanceFormat that uses PRECISE.
 */
@JvmOverloads
fun VolumeType.formatPreciseVolume(unitsEngine: UnitFormatter, volume:Int, distanceFormat:ValueFormat = ValueFormat.PRECISE) : String {
    return when (this) {
        // Time ignores distanceFormat and is always formatted PRECISE.
        VolumeType.TIME -> unitsEngine.formatSecondsElapsed(volume, ValueFormat.PRECISE, FormatStyle.NONE)
        VolumeType.DISTANCE -> unitsEngine.formatDistanceWithUnits(
            volume.toDouble(),
            distanceFormat,
            FormatStyle.NONE
        )
        else -> "0"
    }
}

/**
 * Differs from formatPreciseVolume only in always formatting distance with FRIENDLY precision.
 */
fun VolumeType.formatFriendlyVolume(unitsEngine: UnitFormatter, volume:Int) : String {
    return when (this) {
        VolumeType.TIME -> unitsEngine.formatSecondsElapsed(volume, ValueFormat.PRECISE, FormatStyle.NONE)
        VolumeType.DISTANCE -> unitsEngine.formatDistanceWithUnits(
            volume.toDouble(), ValueFormat.FRIENDLY,
            FormatStyle.NONE
        )
        else -> "0"
    }
}

/**
 * Defaults to the abbreviated distance unit.
 */
fun VolumeType.unitsRes(unitsEngine: UnitFormatter) : Int = unitsRes(unitsEngine, true)

fun VolumeType.unitsRes(unitsEngine: UnitFormatter, abbreviated: Boolean) : Int {
    return when (this) {
        VolumeType.TIME -> R.string.in_run_time
        // The distance unit follows the formatter's current unit system, so the resource id can
        // change when that system changes.
        VolumeType.DISTANCE -> unitsEngine.unitSystem.getDistanceUnitResId(abbreviated)
        else -> 0
    }
}
