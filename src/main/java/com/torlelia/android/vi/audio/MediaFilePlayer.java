/*
 * Plays one audio URI through a MediaPlayer under managed audio focus. prepare must be called
 * first: it sets the data source and prepares asynchronously, and onPrepared then asks for focus
 * and starts playback only if focus is granted. Natural completion and stop both end in
 * onCompletion, which releases the MediaPlayer and the focus and reports to the listener.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.base.Preconditions;
import com.torlelia.android.vi.log.AppLogger;

import java.io.IOException;

@AutoFactory
public class MediaFilePlayer implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, AudioPlayer {
    private static final String TAG = "com.torlelia.android.vi.i.b.g";
    private final Context context;
    private final String uri;
    private final AudioPlayer.Listener listener;
    private final FocusedPlayer focusedPlayer;
    private MediaPlayer mediaPlayer;
    /**
     * Stays true until onPrepared runs; stop skips MediaPlayer.stop while this is still true.
     */
    private boolean preparing = true;

    public MediaFilePlayer(@Provided Context context,
                           @Provided FocusedPlayerFactory focusedPlayerFactory,
                           String uri,
                           AudioPlayer.Listener listener) {
        this.context = context;
        // The FocusedPlayer wraps this object, so focus changes come back here as play, pause,
        // stop and setVolume calls.
        this.focusedPlayer = focusedPlayerFactory.create(this);
        this.uri = uri;
        this.listener = listener;
    }

    /**
     * Must succeed before play, setVolume or pause; returns false if the data source cannot be
     * set. Playback begins from onPrepared.
     */
    public boolean prepare() {
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(context, Uri.parse(uri));
        } catch (IOException e) {
            AppLogger.errorWithThrowable(TAG, "Failed to stream audio: ", e);
            return false;
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);

        mediaPlayer.prepareAsync();
        return true;
    }

    /**
     * Like setVolume and pause, this throws NullPointerException before prepare or after
     * completion, because mediaPlayer is null then.
     */
    @Override
    public void play() {
        Preconditions.checkNotNull(mediaPlayer).start();
    }

    @Override
    public void setVolume(float volume) {
        Preconditions.checkNotNull(mediaPlayer).setVolume(volume, volume);
    }

    @Override
    public void pause() {
        Preconditions.checkNotNull(mediaPlayer).pause();
    }

    @Override
    public void stop() {
        // Does nothing once the player is released, so completion is reported only once per
        // prepare.
        if (mediaPlayer != null) {
            if (!preparing) {
                mediaPlayer.stop();
            }
            onCompletion(mediaPlayer);
        }
    }

    /**
     * Reports success as true in every case, including after stop.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        this.mediaPlayer = null;
        focusedPlayer.release();
        listener.onPlaybackComplete(this, true);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        preparing = false;

        // If the request is refused, the player stays prepared but silent.
        if (focusedPlayer.requestFocus()) {
            mediaPlayer.start();
        }
    }
}
