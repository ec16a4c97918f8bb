/*
 * Player status values carried by PlaybackState to music state observers.
 */
package com.torlelia.android.vi.music

enum class PlayerStatus { UNINITIALIZED, READY, PLAYING, PAUSED, ERROR, LOADING }
