/*
 * Snapshot of track details and status; null text means no track known.
 */
package com.torlelia.android.vi.music

data class PlaybackState(val artistName: String?,
                         val trackName: String?,
                         val albumName: String?,
                         val playerState: PlayerStatus)
