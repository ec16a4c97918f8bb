package com.torlelia.android.vi.music.events

/**
 * Carries the target station name and whether the switch happens immediately.
 */
data class ChangeMusicStationEvent(
    val stationName: String,
    val changeImmediately: Boolean
)
