/*
 * Builds display titles for workouts. ACTIVITY_TYPE_NAME_RES maps each listed ActivityType to a
 * format-string resource. activityTypeName fills that format with the volume type's friendly name,
 * and friendlyTitle uses this generated name only when the workout has no title of its own.
 */
package com.torlelia.android.vi.format

import android.content.Context
import com.torlelia.android.component.R
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.vi.enummap.EnumMapBuilder
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import java.util.EnumMap

/**
 * Also read by friendlyNameResId, so a type left out here makes both that function and
 * activityTypeName throw.
 */
val ACTIVITY_TYPE_NAME_RES: EnumMap<ActivityType, Int> = EnumMapBuilder<ActivityType, Int>(ActivityType::class.java)
    .put(ActivityType.WALK_TO_RUN, R.string.activity_type_walk_to_run)
    .put(ActivityType.EASY_RUN, R.string.activity_type_easy_run)
    .put(ActivityType.LONG_RUN, R.string.activity_type_long_run)
    .put(ActivityType.TEMPO_RUN, R.string.activity_type_tempo_run)
    .put(ActivityType.FARTLEK_RUN, R.string.activity_type_fartlek_run)
    .put(ActivityType.INTERVAL_RUN, R.string.activity_type_interval_run)
    .put(ActivityType.WALK, R.string.activity_type_walking)
    .put(ActivityType.CYCLE, R.string.activity_type_cycling)
    .put(ActivityType.CUSTOM_RUN, R.string.activity_type_custom_run)
    .put(ActivityType.CUSTOM_WALK, R.string.activity_type_custom_walk)
    .put(ActivityType.CUSTOM_CYCLE, R.string.activity_type_custom_cycle)
    .build()

/**
 * Only a null or zero-length title falls back to the generated name; a title of spaces is returned
 * unchanged.
 */
fun Workout.friendlyTitle(context: Context): String {
    return title.let {
        if (it == null || it.isEmpty()) activityTypeName(context) else it
    }
}


fun Workout.activityTypeName(context: Context): String {

    val activityType: ActivityType = this.activityType
    val volumeType: VolumeType = this.volumeType

        // checkNotNull throws IllegalStateException for an unmapped type. The volume type's
        // friendly name is passed as the single format argument.
        val activityName = checkNotNull(ACTIVITY_TYPE_NAME_RES[activityType]).let {
            context.getString(it, volumeType.friendlyName(context))
        }
        return activityName

}
