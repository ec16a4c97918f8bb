/*
 * Binds a PitchViewModel to a bottom-sheet layout holding a video, a label and two buttons. The
 * video view gets its resource, autoplay and MediaPlayer error, info and prepared callbacks. The
 * buttons forward to login and sign-up handlers, and the label's text and clickability follow
 * whether the video is prepared. setPitch and observed property changes set bits in mDirtyFlags
 * and request a rebind, and executeBindings takes and clears them under the lock, then recomputes
 * only what those bits cover. Six listener objects are created on first use, cached in fields and
 * re-pointed at the current view model each time, or replaced by null when it is missing.
 */
package com.torlelia.android.vi.binding;

import android.media.MediaPlayer;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.pitch.PitchViewModel;

public class VideoSheetBindingImpl extends PitchActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ViewClickListener mViewClickListener;
    private ButtonClickListener mButtonClickListener;
    private ErrorListener mErrorListener;
    private PreparedListener mPreparedListener;
    private RetryClickListener mRetryClickListener;
    private InfoListener mInfoListener;
    // 0x1: view model set, 0x2: observed view model property changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public VideoSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the bottom-sheet root, 1 the video view, 2 the secondary button, 3 the
        // primary button and 4 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0, for the view model that setPitch registers.
        super(bindingComponent, root, 1
                , (BottomSheetLayout) bindings[0], (TextView) bindings[4], (Button) bindings[3], (Button) bindings[2], (VideoView) bindings[1]
        );
        this.bottomsheet.setTag(null);
        this.mLabel.setTag(null);
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        this.mVideoView.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule the first bind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setPitch((PitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPitch(PitchViewModel Pitch) {
        updateRegistration(0, Pitch);
        // Stored in mViewModel, the field that executeBindings reads.
        this.mViewModel = Pitch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPitchFieldChange((PitchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPitchFieldChange(PitchViewModel Pitch, int fieldId) {
        // fieldId 0 means the whole object changed and is treated like a newly set view model. Id
        // 23 sets only 0x2, which refreshes the prepared-dependent label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean videoPrepared = false;
        ErrorListener errorListener = null;
        int videoResId = 0;
        PitchViewModel viewModel = mViewModel;
        PreparedListener preparedListener = null;
        InfoListener infoListener = null;
        boolean labelClickable = false;
        String labelText = null;
        ButtonClickListener nextClickListener = null;
        ViewClickListener signUpClickListener = null;
        RetryClickListener loginClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				// With no view model, videoPrepared stays false. The label then shows the
				// have-hardware text and is clickable, but it gets a null listener.
				videoPrepared = viewModel.getVideoPrepared();
			}


            // The resource id and five of the listeners depend only on which view model is bound,
            // so a property change alone (0x2) skips them.
            if ((dirtyFlags & 0x5L) != 0) {
					if (viewModel != null) {
						// Stays 0 when there is no view model, and that 0 is still passed to
						// setVideoResource.
						videoResId = viewModel.getVideoResId();
					}


                if (viewModel == null) {

                    preparedListener = null;
                }
                else {


                    preparedListener = (mPreparedListener == null) ? (mPreparedListener = new PreparedListener()) : mPreparedListener;

                    preparedListener = preparedListener.setPitch(viewModel);
                }
                if (viewModel == null) {

                    infoListener = null;
                }
                else {


                    infoListener = (mInfoListener == null) ? (mInfoListener = new InfoListener()) : mInfoListener;

                    infoListener = infoListener.setPitch(viewModel);
                }
                if (viewModel == null) {

                    errorListener = null;
                }
                else {


                    errorListener = (mErrorListener == null) ? (mErrorListener = new ErrorListener()) : mErrorListener;

                    errorListener = errorListener.setPitch(viewModel);
                }
                if (viewModel == null) {

                    loginClickListener = null;
                }
                else {


                    loginClickListener = (mRetryClickListener == null) ? (mRetryClickListener = new RetryClickListener()) : mRetryClickListener;

                    loginClickListener = loginClickListener.setPitch(viewModel);
                }
                if (viewModel == null) {

                    signUpClickListener = null;
                }
                else {


                    signUpClickListener = (mViewClickListener == null) ? (mViewClickListener = new ViewClickListener()) : mViewClickListener;

                    signUpClickListener = signUpClickListener.setPitch(viewModel);
                }
            }
			// The next listener is rebuilt on any bit, including 0x2, because the label's click
			// binding is reapplied on every pass.
			if (viewModel == null) {

				nextClickListener = null;
			}
			else {


				nextClickListener = (mButtonClickListener == null) ? (mButtonClickListener = new ButtonClickListener()) : mButtonClickListener;

				nextClickListener = nextClickListener.setPitch(viewModel);
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if (videoPrepared) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}


				// Example: prepared true gives the pitch_connected text with labelClickable false.
				// Prepared false gives pitch_have_hardware with labelClickable true.
				labelClickable = !videoPrepared;
			if (videoPrepared) {
					labelText = mLabel.getResources().getString(R.string.pitch_connected);
			}
			else {
					labelText = mLabel.getResources().getString(R.string.pitch_have_hardware);
			}
		}
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabel, labelText);
            // labelClickable is passed along with the listener and decides whether the label takes
            // clicks in its current state.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mLabel, nextClickListener, labelClickable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The primary button goes to onLoginClicked through RetryClickListener, and the
            // secondary button to onSignUpClicked through ViewClickListener.
            CommonViewBindingAdapter.setDebouncedClickListener(this.mPrimaryButton, loginClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.mSecondaryButton, signUpClickListener, (Long) null);
            // With no view model these are null, which removes the earlier callbacks from the
            // video view.
            this.mVideoView.setOnErrorListener(errorListener);
            this.mVideoView.setOnInfoListener(infoListener);
            this.mVideoView.setOnPreparedListener(preparedListener);
            VideoPlaybackBindingAdapter.setVideoResource(this.mVideoView, videoResId, false);
        }
        // Only a full rebind sets 0x4, so autoplay is applied on the first bind and after
        // invalidateAll, not when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            VideoPlaybackBindingAdapter.setAutoPlay(this.mVideoView, true);
        }
    }
    /**
     * Forwards MediaPlayer info events to onVideoInfo and returns its result, which tells
     * MediaPlayer whether the event was handled. setPitch returns null for a null view model so no
     * listener is set.
     */
    public static class InfoListener implements MediaPlayer.OnInfoListener{
        private PitchViewModel value;
        public InfoListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
            return this.value.onVideoInfo(arg0, arg1, arg2);
        }
    }
    /**
     * Forwards the prepared callback to onVideoPrepared, with the same null rule as InfoListener.
     */
    public static class PreparedListener implements MediaPlayer.OnPreparedListener{
        private PitchViewModel value;
        public PreparedListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onPrepared(MediaPlayer arg0) {
            this.value.onVideoPrepared(arg0);
        }
    }
    /**
     * Forwards primary-button clicks to onLoginClicked.
     */
    public static class RetryClickListener implements View.OnClickListener{
        private PitchViewModel value;
        public RetryClickListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLoginClicked(arg0);
        }
    }
    /**
     * Forwards errors to onVideoError. Under the OnErrorListener contract, a false result makes
     * MediaPlayer also call its completion listener.
     */
    public static class ErrorListener implements MediaPlayer.OnErrorListener{
        private PitchViewModel value;
        public ErrorListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
            return this.value.onVideoError(arg0, arg1, arg2);
        }
    }
    /**
     * Forwards label clicks to onNextClicked. It is attached only while the video is not yet
     * prepared.
     */
    public static class ButtonClickListener implements View.OnClickListener{
        private PitchViewModel value;
        public ButtonClickListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onNextClicked(arg0);
        }
    }
    /**
     * Forwards secondary-button clicks to onSignUpClicked.
     */
    public static class ViewClickListener implements View.OnClickListener{
        private PitchViewModel value;
        public ViewClickListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSignUpClicked(arg0);
        }
    }
}
