/*
 * Holds the formatted values for one workout card in the home list, including its badge status,
 * badge colour and text resources, height and background drawable.
 */
package com.torlelia.android.vi.home

import com.torlelia.vi.training.models.data.access.workouts.VolumeType

data class WorkoutCardViewData(
    val cardId: String,
    val syncId: String?,
    val levelAndType: String,
    val title: String,
    val distance: String,
    val totalTime: String,
    val difficulty: Int?,
    val status: BadgeViewData.BadgeStatus,
    val statDesc: Int,
    val distanceUnitRes: Int,
    val volumeType: VolumeType,
    val cardHeightResId: Int,
    val badgeColor: Int?,
    val badgeText: Int,
    val cardBackground: Int
)
