/*
 * Binds the heart-rate failure layout to an HrFailedViewModel. The attempt number decides which
 * panels, buttons and video are visible, while the prompt and footer text fill two text views. The
 * view model is observed in slot 0, and onChangeViewModel turns each property change into a dirty
 * bit, so executeBindings reads and applies only the affected parts. Six ClickListener callbacks
 * are created once in the constructor and attached on the first pass. They route through
 * onItemClick, by source id, to the view model held at click time.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.vi.hrwizard.di.HrFailedViewModel;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;

public class HrFailedFragmentBindingImpl extends HrFailedFragmentBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because each of the thirteen views is found through its binding tag, none by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final LinearLayout contentLayout;

    @NonNull
    private final RelativeLayout footerLayout;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Each callback carries the source id that onItemClick switches on; the ids are assigned in
     * the constructor.
     */
    @Nullable
    private final View.OnClickListener mSupportButtonCallback;

    @Nullable
    private final View.OnClickListener mTertiaryButtonCallback;

    @Nullable
    private final View.OnClickListener mSecondaryButtonCallback;

    @Nullable
    private final View.OnClickListener mPrimaryButtonCallback;

    @Nullable
    private final View.OnClickListener mFooterTextCallback;

    @Nullable
    private final View.OnClickListener mCloseButtonCallback;

    /**
     * Bits: 0x1 view model replaced, 0x2 attempt-number block, 0x4 prompt, 0x8 footer text, 0x10
     * full rebind. Starts at -1 until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public HrFailedFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private HrFailedFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Array slots: 0 root, 1 video, 2 message, 3 title, 4 button bar, 5 content, 6 secondary,
        // 7 close, 8 tertiary, 9 footer layout, 10 footer text, 11 support, 12 primary. One
        // observer slot is used, for the view model.
        super(bindingComponent, view, 1, (ViButton) array[7], (LinearLayout) array[4], (ViButton) array[11], (ViTextView) array[3], (ViTextView) array[2], (ViButton) array[12], (ViButton) array[6], (ViButton) array[8], (VideoView) array[1], (ViTextView) array[10]);
        this.closeButton.setTag((Object) null);
        (this.rootLayout = (RelativeLayout) array[0]).setTag((Object) null);
        (this.contentLayout = (LinearLayout) array[5]).setTag((Object) null);
        (this.footerLayout = (RelativeLayout) array[9]).setTag((Object) null);
        this.buttonBar.setTag((Object) null);
        this.supportButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.messageText.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.tertiaryButton.setTag((Object) null);
        this.videoView.setTag((Object) null);
        this.footerText.setTag((Object) null);
        this.setRootTag(view);
        // Source ids: 1 secondary, 2 close, 3 tertiary, 4 footer text, 5 support, 6 primary.
        this.mSupportButtonCallback = new ClickListener(this, 5);
        this.mTertiaryButtonCallback = new ClickListener(this, 3);
        this.mSecondaryButtonCallback = new ClickListener(this, 1);
        this.mPrimaryButtonCallback = new ClickListener(this, 6);
        this.mFooterTextCallback = new ClickListener(this, 4);
        this.mCloseButtonCallback = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which is inside every mask in executeBindings. The first pass
            // therefore sets the listeners and autoplay and refreshes the visibilities and both
            // texts.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean b = true;
        if (101 == variableId) {
            this.setViewModel((HrFailedViewModel) value);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewModel(@Nullable final HrFailedViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 sits in the attempt, prompt and footer masks, so a new view model refreshes
            // all three but does not re-attach the listeners.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0 is registered; other slots report no change.
        return this.onChangeViewModel((HrFailedViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(final HrFailedViewModel hrFailedViewModel, final int fieldId) {
        // Id 0 marks the whole view model, 58 the attempt block, 16 the prompt and 140 the footer
        // text. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 58) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 140) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change during the pass leaves
            // bits for a fresh pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HrFailedViewModel mViewModel = this.mViewModel;
        int tertiaryVisibility;
        int footerLayoutVisibility;
        String footer;
        int firstAttemptVisibility;
        String prompt;
        int buttonBarVisibility;
        // Values left at 0 or null in skipped branches are never applied, because each setter
        // below checks the same mask.
        if ((mDirtyFlags & 0x1FL) != 0x0L) {
            if ((mDirtyFlags & 0x15L) != 0x0L && mViewModel != null) {
                prompt = mViewModel.getPrompt();
            } else {
                prompt = null;
            }
            if ((mDirtyFlags & 0x19L) != 0x0L && mViewModel != null) {
                footer = mViewModel.getFooterText();
            } else {
                footer = null;
            }
            final long attemptDirty = mDirtyFlags & 0x13L;
            if (attemptDirty != 0x0L) {
                int attemptNumber;
                if (mViewModel != null) {
                    // A null view model counts as attempt 0, which matches none of the cases
                    // below, so every attempt-driven view gets GONE.
                    attemptNumber = mViewModel.getAttemptNumber();
                } else {
                    attemptNumber = 0;
                }
                // The cases overlap: 1 sets only firstAttempt, 2 sets secondAttempt and retried,
                // and 3 or more sets lastAttempt and retried.
                final boolean secondAttempt = attemptNumber == 2;
                final boolean lastAttempt = attemptNumber >= 3;
                final boolean firstAttempt = attemptNumber == 1;
                final boolean retried = attemptNumber > 1;
                if (attemptDirty != 0x0L) {
                    mDirtyFlags |= secondAttempt ? 64L : 32L;
                }
                if ((mDirtyFlags & 0x13L) != 0x0L) {
                    mDirtyFlags |= lastAttempt ? 256L : 128L;
                }
                if ((mDirtyFlags & 0x13L) != 0x0L) {
                    mDirtyFlags |= firstAttempt ? 4096L : 2048L;
                }
                if ((mDirtyFlags & 0x13L) != 0x0L) {
                    mDirtyFlags |= retried ? 1024L : 512L;
                }
                // 0 is View.VISIBLE, 8 is View.GONE
                tertiaryVisibility = secondAttempt ? 0 : 8;
                footerLayoutVisibility = lastAttempt ? 0 : 8;
                firstAttemptVisibility = firstAttempt ? 0 : 8;
                buttonBarVisibility = retried ? 0 : 8;
            } else {
                firstAttemptVisibility = 0;
                tertiaryVisibility = 0;
                footerLayoutVisibility = 0;
                buttonBarVisibility = 0;
            }
        } else {
            prompt = null;
            footer = null;
            firstAttemptVisibility = 0;
            buttonBarVisibility = 0;
            tertiaryVisibility = 0;
            footerLayoutVisibility = 0;
        }
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            // Attached only on a full rebind, since the callbacks are final fields. Autoplay for
            // the video is also set once here.
            CommonViewBindingAdapter.setDebouncedClickListener(closeButton, mCloseButtonCallback, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(supportButton, mSupportButtonCallback, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(primaryButton, mPrimaryButtonCallback, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(secondaryButton, mSecondaryButtonCallback, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(tertiaryButton, mTertiaryButtonCallback, (Long) null);
            VideoPlaybackBindingAdapter.setAutoPlay(videoView, true);
            CommonViewBindingAdapter.setDebouncedClickListener(footerText, mFooterTextCallback, (Long) null);
        }
        // The content layout, title and video share firstAttemptVisibility, so they appear and
        // disappear together. Attempt 1 shows those three and hides the tertiary button, footer
        // and button bar. Attempt 2 shows the button bar and tertiary button. Attempt 4 shows the
        // button bar and footer.
        if ((mDirtyFlags & 0x13L) != 0x0L) {
            this.contentLayout.setVisibility(firstAttemptVisibility);
            this.footerLayout.setVisibility(footerLayoutVisibility);
            this.buttonBar.setVisibility(buttonBarVisibility);
            titleText.setVisibility(firstAttemptVisibility);
            tertiaryButton.setVisibility(tertiaryVisibility);
            videoView.setVisibility(firstAttemptVisibility);
        }
        if ((mDirtyFlags & 0x15L) != 0x0L) {
            // A null prompt, from a missing view model, is passed straight to setText.
            TextViewBindingAdapter.setText(messageText, prompt);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            TextViewBindingAdapter.setText(footerText, footer);
        }
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        boolean hasViewModel = false;
        HrFailedViewModel viewModel = null;
        // Routing: ids 6 (primary) and 1 (secondary) call onPrimaryClick, 5 (support) and 2
        // (close) call onCloseClick, 4 (footer text) calls onFooterClick and 3 (tertiary) calls
        // onTertiaryClick. With no view model, or an unknown id, nothing happens.
        switch (sourceId) {
            case 6: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onPrimaryClick();
                    break;
                }
                break;
            }
            case 5: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onCloseClick();
                    break;
                }
                break;
            }
            case 4: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onFooterClick();
                    break;
                }
                break;
            }
            case 3: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onTertiaryClick();
                    break;
                }
                break;
            }
            case 2: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onCloseClick();
                    break;
                }
                break;
            }
            case 1: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onPrimaryClick();
                    break;
                }
                break;
            }
        }
    }
}
