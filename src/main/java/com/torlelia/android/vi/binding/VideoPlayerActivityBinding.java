/*
 * Abstract base for the video_player_activity layout binding. It holds the VideoView and the
 * VideoPlayerController variable, which the subclass wires to the player's error and info
 * callbacks. Both inflate methods build the layout with no parent and without attaching it, using
 * either the default binding component or the one given.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.video.VideoPlayerController;

public abstract class VideoPlayerActivityBinding extends ViewDataBinding {

    public final VideoView videoView;
    protected VideoPlayerController presenter;

    /**
     * The VideoView arrives already located, so the field is final for the binding's lifetime.
     */
    protected VideoPlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
    }

    public static VideoPlayerActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoPlayerActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (VideoPlayerActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_player_activity, null, false, bindingComponent);
    }
}
