/*
 * Defaults music to OFF when the audio manager reports music playing and no prompt is playing;
 * otherwise the default is ON.
 */
package com.torlelia.android.vi.preworkout.common

import android.media.AudioManager
import com.torlelia.android.vi.asr2.PromptQueue

fun resolveMusicOption(audioManager: AudioManager, outputManager: PromptQueue): MusicOption {
    val isMusicBackground = audioManager.isMusicActive && !outputManager.isPromptPlaying
    return if (isMusicBackground) MusicOption.OFF else MusicOption.ON
}
