/*
 * Binds the video player screen. It routes the VideoView's error and info callbacks to the
 * VideoPlayerController and, once at setup, calls setAutoPlay with true on the view. Bit 0x1 marks
 * a new or changed controller and 0x2 the one-time setup. executeBindings takes both under the
 * lock and rebinds the listeners when either is set. The listener holders are created lazily, kept
 * across passes and pointed at the current controller each time.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.video.VideoPlayerController;

public class VideoPlayerActivityBindingImpl extends VideoPlayerActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    // listeners
    private ErrorListenerImpl errorListener;
    private InfoListenerImpl infoListener;

    public VideoPlayerActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root LinearLayout at 0 and the VideoView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VideoPlayerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (VideoView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which carries the setup bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough: the listener block tests 0x3, so a full invalidation also
            // rebinds the listeners from the current controller.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is known here; other ids return false.
        if (101 == variableId) {
            setPresenter((VideoPlayerController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(VideoPlayerController Presenter) {
        // Observed as source 0. A later all-fields notification (field id 0) sets 0x1 again, and
        // other field ids are ignored.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((VideoPlayerController) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(VideoPlayerController Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final VideoPlayerController Presenter = presenter;

        VideoPlayerActivityBindingImpl.InfoListenerImpl VideoPlayerActivityBindingImplInfoListenerPresenter = null;
        VideoPlayerActivityBindingImpl.ErrorListenerImpl VideoPlayerActivityBindingImplErrorListenerPresent = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null controller leaves both listeners null, which removes them from the VideoView.
            if (Presenter != null) {
                // read Presenter::onError
                VideoPlayerActivityBindingImplErrorListenerPresent = (((errorListener == null) ? (errorListener = new ErrorListenerImpl()) : errorListener).withPresenter(Presenter));
                // read Presenter::onInfo
                VideoPlayerActivityBindingImplInfoListenerPresenter = (((infoListener == null) ? (infoListener = new InfoListenerImpl()) : infoListener).withPresenter(Presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.videoView.setOnErrorListener(VideoPlayerActivityBindingImplErrorListenerPresent);
            this.videoView.setOnInfoListener(VideoPlayerActivityBindingImplInfoListenerPresenter);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on the setup bit, so setAutoPlay is applied once per invalidation, not on
            // each controller change.
            VideoPlaybackBindingAdapter.setAutoPlay(this.videoView, true);
        }
    }
    // Listener Stub Implementations

    public static class InfoListenerImpl implements android.media.MediaPlayer.OnInfoListener {

        private VideoPlayerController presenter;

        public InfoListenerImpl withPresenter(VideoPlayerController presenter) {
            this.presenter = presenter;
            // Returns null for a null controller, so the VideoView gets no listener instead of one
            // with no target.
            return presenter == null ? null : this;
        }

        @Override
        public boolean onInfo(android.media.MediaPlayer arg0, int arg1, int arg2) {
            // The controller's return value tells MediaPlayer whether the info event was handled.
            return presenter.onInfo(arg0, arg1, arg2);
        }
    }

    public static class ErrorListenerImpl implements android.media.MediaPlayer.OnErrorListener {

        private VideoPlayerController presenter;

        public ErrorListenerImpl withPresenter(VideoPlayerController presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public boolean onError(android.media.MediaPlayer arg0, int arg1, int arg2) {
            // The return value reports whether the error was handled; false lets the VideoView go
            // on to its completion listener.
            return presenter.onError(arg0, arg1, arg2);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
