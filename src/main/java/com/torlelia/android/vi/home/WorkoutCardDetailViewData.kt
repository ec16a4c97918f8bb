/*
 * Holds the display-ready strings, race flag, cooldown minutes and drawable and string resource
 * ids for one workout card's detail screen.
 */
package com.torlelia.android.vi.home

data class WorkoutCardDetailViewData(
    val cardId: String,
    val syncId: String?,
    val levelAndType: String,
    val race: Boolean,
    val title: String,
    val distance: String,
    val time: String,
    val cooldown: String,
    val description: String?,
    val difficulty: Int?,
    val statDesc: Int,
    val distanceUnitRes: Int,
    val cardDetailBackground: Int
)
