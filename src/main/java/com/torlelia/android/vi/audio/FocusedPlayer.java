/*
 * Connects one AudioPlayer to AudioFocusManager. It registers itself as the focus listener, turns
 * each dispatched focus change into a play, stop, pause or volume call, and forwards requests and
 * abandons to the manager.
 */
package com.torlelia.android.vi.audio;

import android.media.AudioManager;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

@AutoFactory
public class FocusedPlayer implements AudioManager.OnAudioFocusChangeListener {
    private final AudioFocusManager focusManager;
    private final AudioPlayer player;

    public FocusedPlayer(@Provided AudioFocusManager audioFocusRequester,
                         AudioPlayer audioPlayer) {
        focusManager = audioFocusRequester;
        player = audioPlayer;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any other value, such as AUDIOFOCUS_GAIN_TRANSIENT, leaves the player untouched, so a
        // player resumes only on AUDIOFOCUS_GAIN.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                player.play();
                // Restores full volume after a duck to 0.1.
                player.setVolume(1f);
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS: {
                player.stop();
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                player.pause();
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                player.setVolume(0.1f);
                break;
            }
        }
    }

    public boolean requestFocus() {
        return focusManager.requestFocus(this);
    }

    public boolean requestFocus(int durationHint) {
        return focusManager.requestFocus(this, durationHint);
    }

    /**
     * Uses the delayed abandon, so system focus is given up only if no listener joins within the
     * second.
     */
    public void release() {
        abandonFocus(false);
    }

    public void abandonFocus(boolean immediate) {
        focusManager.abandonFocus(this, immediate);
    }

    /**
     * AudioFocusManager logs listeners through this, so its messages name the wrapped player.
     */
    @Override
    public String toString() {
        return player.toString();
    }
}
