/*
 * Binds an app review view model to a dialog with three question panels, each holding a yes/no
 * button pair. Setting the view model, or a change notification from it, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, shows only the panel
 * that matches the view model's state, and attaches the same two cached listeners to every panel:
 * each yes button calls onPositiveClick and each no button calls onNegativeClick.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.cache.AppReviewViewModel;

public class AppReviewDialogBindingImpl extends AppReviewDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout initialQuestionLayout;

    private final Button leaveFeedbackNoButton;

    private final Button leaveFeedbackYesButton;

    private final LinearLayout rateAppLayout;

    private AppReviewDialogBindingImpl.PrimaryClickListener primaryListener;

    private final Button rateNoButton;

    private final Button rateYesButton;

    private final LinearLayout rootLayout;

    private AppReviewDialogBindingImpl.SecondaryClickListener secondaryListener;

    private final Button yesButton;

    private final Button noButton;

    private final LinearLayout leaveFeedbackLayout;

    /**
     * Bit 1 means the view model was replaced or reported all properties changed, bit 2 means
     * field id 18 changed, and bit 4 means everything is invalid. The initial -1 is overwritten by
     * the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;

    public AppReviewDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AppReviewDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1

        );

        this.rootLayout = (LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.initialQuestionLayout = (LinearLayout) bindings[1];

        this.initialQuestionLayout.setTag(null);

        this.yesButton = (Button) bindings[2];

        this.yesButton.setTag(null);

        this.noButton = (Button) bindings[3];

        this.noButton.setTag(null);

        this.leaveFeedbackLayout = (LinearLayout) bindings[4];

        this.leaveFeedbackLayout.setTag(null);

        this.leaveFeedbackYesButton = (Button) bindings[5];

        this.leaveFeedbackYesButton.setTag(null);

        this.leaveFeedbackNoButton = (Button) bindings[6];

        this.leaveFeedbackNoButton.setTag(null);

        this.rateAppLayout = (LinearLayout) bindings[7];

        this.rateAppLayout.setTag(null);

        this.rateYesButton = (Button) bindings[8];

        this.rateYesButton.setTag(null);

        this.rateNoButton = (Button) bindings[9];

        this.rateNoButton.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Bit 4 falls inside both masks that executeBindings tests (7 and 5), so it forces
            // both panel visibility and listeners to be rebound.
            mDirtyFlags = 4L;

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
    public boolean setVariable(int variableId, Object data) {

        boolean variableSet = true;

        // 101 is the only variable id this binding accepts, and any other id returns false so the
        // caller knows nothing was applied. A value of the wrong type fails with
        // ClassCastException.
        if (101 == variableId) {

            setViewModel((AppReviewViewModel) data);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override
    public void setViewModel(AppReviewViewModel viewModel) {

        // Registering the new view model as local field 0 stops observing the previous one and
        // routes the new one's property changes to onFieldChange.
        updateRegistration(0, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {

            mDirtyFlags |= 1L;

        }

        notifyPropertyChanged(101);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // Dirty bits are copied and reset under the lock. Changes made during binding
            // therefore set fresh bits and are handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        AppReviewViewModel viewModel = this.viewModel;

        AppReviewDialogBindingImpl.PrimaryClickListener viewModelPrimaryClickListener;

        AppReviewDialogBindingImpl.SecondaryClickListener viewModelSecondaryClickListener;

        boolean initialQuestionVisible;

        boolean leaveFeedbackVisible;

        boolean rateAppVisible;

        if ((dirtyFlags & 7L) != 0) {

            // Listeners are rebuilt only when bit 1 or bit 4 is set, and the block further down
            // that applies them tests the same mask 5.
            if ((dirtyFlags & 5L) != 0 && viewModel != null) {

                // Both listener objects are created once and reused, so each rebind only points
                // them at the current view model.
                if (primaryListener == null) {

                    primaryListener = new AppReviewDialogBindingImpl.PrimaryClickListener();

                }

                viewModelPrimaryClickListener = primaryListener.setViewModel(viewModel);

                if (secondaryListener == null) {

                    secondaryListener = new AppReviewDialogBindingImpl.SecondaryClickListener();

                }

                viewModelSecondaryClickListener = secondaryListener.setViewModel(viewModel);

            } else {

                viewModelPrimaryClickListener = null;

                viewModelSecondaryClickListener = null;

            }

            AppReviewViewModel.AppReviewState viewModelState;

            // With no view model the state is null and matches none of the three states, so all
            // three panels are hidden.
            if (viewModel != null) {

                viewModelState = viewModel.getState();

            } else {

                viewModelState = null;

            }

            // Example: state LEAVE_FEEDBACK yields false, true, false, so only the feedback panel
            // is shown.
            initialQuestionVisible = viewModelState == AppReviewViewModel.AppReviewState.INITIAL_QUESTION;

            leaveFeedbackVisible = viewModelState == AppReviewViewModel.AppReviewState.LEAVE_FEEDBACK;

            rateAppVisible = viewModelState == AppReviewViewModel.AppReviewState.RATE_APP;

        } else {

            viewModelPrimaryClickListener = null;

            viewModelSecondaryClickListener = null;

            rateAppVisible = false;

            initialQuestionVisible = false;

            leaveFeedbackVisible = false;

        }

        if ((dirtyFlags & 7L) != 0) {

            CommonViewBindingAdapter.setVisible(this.initialQuestionLayout, initialQuestionVisible);

            CommonViewBindingAdapter.setVisible(this.leaveFeedbackLayout, leaveFeedbackVisible);

            CommonViewBindingAdapter.setVisible(this.rateAppLayout, rateAppVisible);

        }

        // Every yes button shares the primary listener and every no button shares the secondary
        // one. When the view model is null both are null, so the buttons get no listener.
        if ((dirtyFlags & 5L) != 0) {

            Long debounce = (Long) null;

            CommonViewBindingAdapter.setDebouncedClickListener(this.yesButton, viewModelPrimaryClickListener, debounce);

            CommonViewBindingAdapter.setDebouncedClickListener(this.noButton, viewModelSecondaryClickListener, debounce);

            CommonViewBindingAdapter.setDebouncedClickListener(this.leaveFeedbackYesButton, viewModelPrimaryClickListener, debounce);

            CommonViewBindingAdapter.setDebouncedClickListener(this.leaveFeedbackNoButton, viewModelSecondaryClickListener, debounce);

            CommonViewBindingAdapter.setDebouncedClickListener(this.rateYesButton, viewModelPrimaryClickListener, debounce);

            CommonViewBindingAdapter.setDebouncedClickListener(this.rateNoButton, viewModelSecondaryClickListener, debounce);

        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0 :

                return onViewModelChanged((AppReviewViewModel) object, fieldId);

        }

        return false;

    }

    // Maps a changed field id of the view model to the dirty bits of the bindings that read it.
    private boolean onViewModelChanged(AppReviewViewModel viewModel, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 1L;

            }

            return true;

        } else if (fieldId == 18) {

            synchronized (this) {

                // Field id 18 sets bit 2, which rebinds only panel visibility. Example: 2 & 7 is
                // 2, so visibility runs, while 2 & 5 is 0, so the listeners are left in place.
                mDirtyFlags |= 2L;

            }

            return true;

        }

        // Any other field id sets no bits, and returning false tells the binding library that no
        // rebind is needed.
        return false;

    }

    /**
     * Forwards clicks to onNegativeClick of the view model it was last given.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener {

        private com.torlelia.android.vi.home.cache.AppReviewViewModel value;

        public SecondaryClickListener setViewModel(com.torlelia.android.vi.home.cache.AppReviewViewModel value) {

            this.value = value;

            // Returns null instead of itself for a null view model. executeBindings only calls
            // this with a non-null view model.
            return (value == null) ? null : this;

        }

        @Override
        public void onClick(android.view.View arg0) {

            this.value.onNegativeClick(arg0);

        }

    }

    /**
     * Forwards clicks to onPositiveClick of the view model it was last given.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener {

        private com.torlelia.android.vi.home.cache.AppReviewViewModel value;

        public PrimaryClickListener setViewModel(com.torlelia.android.vi.home.cache.AppReviewViewModel value) {

            this.value = value;

            return (value == null) ? null : this;

        }

        @Override
        public void onClick(android.view.View arg0) {

            this.value.onPositiveClick(arg0);

        }

    }

}
