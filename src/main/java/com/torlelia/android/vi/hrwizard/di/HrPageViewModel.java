/*
 * Base for the wizard's page view models. It holds the activity, the shared WizardState, the
 * navigator and the event bus, and manages an optional looping tutorial video. Subclasses call
 * setupVideo while being built; the hosting fragment then forwards onResume and onPause, which
 * start and pause that video. notifyStateChanged is how pages report a WizardState change to the
 * navigator.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.ResourceUtils;

class HrPageViewModel extends BaseViewModel implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener {

    protected final AppCompatActivity activity;
    protected final WizardState wizardState;
    /**
     * Stays null until setupVideo runs. The lifecycle methods check for null so pages without a
     * video still work.
     */
    protected VideoView videoView;
    protected final WizardCallback navigator;
    protected final EventBus eventBus;

    HrPageViewModel(AppCompatActivity activity,
                           WizardState wizardState,
                           WizardCallback navigator,
                           EventBus eventBus) {
        this.activity = activity;
        this.wizardState = wizardState;
        this.navigator = navigator;
        this.eventBus = eventBus;
    }

    public void setupVideo(VideoView videoView, int rawResId) {
        Uri videoUri = ResourceUtils.resourceUri(activity, rawResId);
        this.videoView = videoView;
        this.videoView.setVideoURI(videoUri);
        // Only the prepared listener is registered here. Once the player is prepared, onPrepared
        // turns looping on.
        this.videoView.setOnPreparedListener(this);
    }

    public void notifyStateChanged() {
        navigator.onFinished();
    }

    @Override
    public void onResume()
    {
        // Guarded against a missing video and against restarting one that is already playing.
        if (videoView != null && !videoView.isPlaying()) {
            AppLogger.debug("HrPageViewModel", "Starting/resuming video");
            videoView.start();
        }
    }

    @Override
    public void onPause()
    {
        // Pauses only a video that is actually playing, so onResume can resume it later.
        if (videoView != null && videoView.isPlaying()) {
            AppLogger.debug("HrPageViewModel", "Pausing video");
            videoView.pause();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.error("HrPageViewModel", "Error occurred while playing video. what: "
                + what + ", extra: " + extra);
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        AppLogger.debug("HrPageViewModel", "Video playback info. what: "
                + what + ", extra: " + extra);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Turns looping on once the player is prepared, so the clip repeats instead of stopping at
        // its end.
        mp.setLooping(true);
    }
}
