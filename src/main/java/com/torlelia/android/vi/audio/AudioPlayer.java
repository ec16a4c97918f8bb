/*
 * Minimal playback controls driven by FocusedPlayer, with a Listener reporting when playback ends.
 */
package com.torlelia.android.vi.audio;

public interface AudioPlayer {
    void play();

    void setVolume(float volume);

    void pause();

    void stop();

    interface Listener {
        void onPlaybackComplete(AudioPlayer player, boolean success);
    }
}
