/*
 * Starts playing the activity's chosen video when the controller is created, and logs player error
 * and info events. onCreate turns the resource id from the intent into a Uri, attaches a
 * MediaController to the bound VideoView and starts playback. onError and onInfo only log the two
 * codes and return false.
 */
package com.torlelia.android.vi.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.binding.VideoPlayerActivityBinding;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.ResourceUtils;

public class VideoPlayerController extends BaseViewModel {
    private static final String TAG = "com.torlelia.android.vi.video.e";
    private final VideoPlayerActivity activity;
    private final VideoPlayerActivityBinding binding;

    public VideoPlayerController(VideoPlayerActivity activity, VideoPlayerActivityBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final int videoResourceId = activity.getVideoResourceId();
        // The id is the intent extra, or 0 when the extra was absent.
        final Uri videoUri = ResourceUtils.resourceUri(activity, videoResourceId);
        final VideoView videoView = binding.videoView;
        // The MediaController is built on the activity and attached before playback starts, giving
        // the VideoView its on-screen playback controls.
        videoView.setMediaController(new MediaController(activity));
        videoView.setVideoURI(videoUri);
        // Called right after setting the Uri; VideoView records the request and begins playback
        // once the media is prepared.
        videoView.start();
    }

    /**
     * Matches the MediaPlayer.OnErrorListener signature. When used as that listener, returning
     * false makes the player go on to call its completion listener.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.error(TAG, "Error occurred while playing video."
                +" what: " +what
                +", extra: " +extra
        );
        return false; // we didn't fully handle the error
    }

    /**
     * Matches the MediaPlayer.OnInfoListener signature and only logs the two codes at debug level.
     */
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        AppLogger.debug(TAG, "Video playback info."
                + " what: " + what
                + ", extra: " + extra
        );
        return false; // we didn't fully handle the info
    }
}
