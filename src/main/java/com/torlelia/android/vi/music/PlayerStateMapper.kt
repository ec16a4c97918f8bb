/*
 * Converts the Feed.fm SDK's player state into the app's own PlayerStatus.
 */
package com.torlelia.android.vi.music

import fm.feed.android.playersdk.FeedAudioPlayer

object PlayerStateMapper {
    /**
     * WAITING_FOR_ITEM and STALLED both become LOADING. null and every unlisted state fall through
     * to PAUSED.
     */
    fun toPlayerStatus(playerState: FeedAudioPlayer.State?): PlayerStatus =
        when (playerState) {
            FeedAudioPlayer.State.READY_TO_PLAY -> PlayerStatus.READY
            FeedAudioPlayer.State.UNINITIALIZED -> PlayerStatus.UNINITIALIZED
            FeedAudioPlayer.State.UNAVAILABLE   -> PlayerStatus.ERROR
            FeedAudioPlayer.State.PLAYING       -> PlayerStatus.PLAYING
            FeedAudioPlayer.State.WAITING_FOR_ITEM,
            FeedAudioPlayer.State.STALLED       -> PlayerStatus.LOADING
            else                                -> PlayerStatus.PAUSED
        }
}
