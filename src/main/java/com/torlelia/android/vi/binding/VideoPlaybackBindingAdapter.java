/*
 * Helpers for a VideoView. One loads a video by resource id through ResourceUtils and optionally
 * starts playback at once; the other calls CompatHelper.disableAudio when autoplay is on.
 * setAutoPlay does not start playback, and false does nothing.
 */
package com.torlelia.android.vi.binding;

import android.widget.VideoView;

import com.torlelia.android.vi.util.ResourceUtils;
import com.torlelia.android.vi.y.compat.CompatHelper;

public class VideoPlaybackBindingAdapter {

    public static void setVideoResource(VideoView view, int resource, boolean autoPlay) {
        view.setVideoURI(ResourceUtils.resourceUri(view.getContext(), resource));
        if (autoPlay) {
            view.start();
        }
    }

    public static void setAutoPlay(VideoView view, boolean autoPlay) {
        if (autoPlay) {
            CompatHelper.disableAudio(view);
        }
    }
}
