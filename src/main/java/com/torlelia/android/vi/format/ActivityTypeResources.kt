/*
 * Maps ActivityType values to string resource ids for two kinds of label. title() reads the local
 * map and falls back to an empty string resource, while friendlyNameResId() reads
 * ACTIVITY_TYPE_NAME_RES.
 */
package com.torlelia.android.vi.format

import com.torlelia.android.component.R
import com.torlelia.vi.training.models.data.access.workouts.ActivityType

/**
 * Lists only seven types, so CYCLE and the CUSTOM types get R.string.common_empty from title().
 */
private val activityTypeTitleRes = mapOf(
    ActivityType.EASY_RUN to R.string.category_easy_run,
    ActivityType.LONG_RUN to R.string.category_long_run,
    ActivityType.WALK_TO_RUN to R.string.category_walk_to_run,
    ActivityType.FARTLEK_RUN to R.string.category_fartlek,
    ActivityType.INTERVAL_RUN to R.string.category_intervals,
    ActivityType.TEMPO_RUN to R.string.category_tempo_run,
    ActivityType.WALK to R.string.category_walk,
)

fun ActivityType.friendlyNameResId(): Int =
    ACTIVITY_TYPE_NAME_RES.getValue(this)

fun ActivityType.title(): Int =
    activityTypeTitleRes[this] ?: R.string.common_empty
