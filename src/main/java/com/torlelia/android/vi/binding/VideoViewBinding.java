/*
 * Abstract base for a layout binding whose only exposed view is a VideoView. The subclass supplies
 * the view.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoViewBinding extends ViewDataBinding {

    public final VideoView videoView;

    protected VideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
    }
}
