/*
 * Binds a workout start button view model to a frame holding the button, an icon, a circular
 * progress view and a label. setViewModel observes the model as local field 0, and each property
 * notification sets one or more bits in mDirtyFlags. executeBindings then rereads only the getters
 * whose masks those bits hit. Within a pass, a transition is begun on the container before
 * visibility, enabled state, text, size and progress are written.
 */
package com.torlelia.android.vi.binding;

import android.transition.Transition;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;

import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel;

public class StartButtonBindingImpl extends StartButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout container;

    private StartButtonBindingImpl.StartButtonClickListener clickListener;

    private final ImageView icon;

    private final TextView label;

    /**
     * Bits: 1 is a new model, 2 transition, 4 button size, 8 button text, 16 loading views, 32
     * progress, 64 label visibility, and 256 full invalidation. Every mask in executeBindings
     * contains 257, so a new model or invalidateAll rebinds everything; for example, progress uses
     * 289 = 256 + 32 + 1.
     */
    private long mDirtyFlags = -1L;

    public StartButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StartButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (CircleProgressView) bindings[3]
        );

        this.container = (FrameLayout) bindings[0];

        this.container.setTag(null);

        this.icon = (ImageView) bindings[2];

        this.icon.setTag(null);

        this.label = (TextView) bindings[4];

        this.label.setTag(null);

        this.startButton.setTag(null);

        this.progressView.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 256L;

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

        // Only variable id 101 is accepted, and other ids return false.
        if (101 == variableId) {

            setViewModel((WorkoutStartButtonViewModel) data);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override
    public void setViewModel(WorkoutStartButtonViewModel viewModel) {

        // Registering as local field 0 moves observation to the new model.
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

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        float viewModelProgress = 0.0F;

        WorkoutStartButtonViewModel viewModel = this.viewModel;

        int viewModelButtonSize = 0;

        boolean viewModelIsLoading;

        StartButtonBindingImpl.StartButtonClickListener viewModelClickListener;

        boolean viewModelIsEnabled;

        boolean labelVisible;

        Transition viewModelTransition;

        int viewModelButtonTextRes;

        if ((dirtyFlags & 511L) != 0) {

            // Example: field id 30 sets bits 2, 4, 8, 16 and 64 (94), so transition, size, text,
            // loading and label visibility are reread. Progress and enabled state are not reread.
            if ((dirtyFlags & 273L) != 0 && viewModel != null) {

                viewModelIsLoading = viewModel.isLoading();

            } else {

                viewModelIsLoading = false;

            }

            if ((dirtyFlags & 289L) != 0 && viewModel != null) {

                viewModelProgress = viewModel.getProgress();

            }

            if ((dirtyFlags & 261L) != 0 && viewModel != null) {

                viewModelButtonSize = viewModel.getButtonSize();

            } else {

                viewModelButtonSize = 0;

            }

            // Enabled state and the click listener have no property bit, so they change only on a
            // new model, field id 0 or invalidateAll. A null model disables the button and label
            // and removes the listener.
            if ((dirtyFlags & 257L) != 0 && viewModel != null) {

                // The listener is created once and reused, and is only retargeted at the current
                // model.
                if (clickListener == null) {

                    clickListener = new StartButtonBindingImpl.StartButtonClickListener();

                }

                viewModelClickListener = clickListener.setViewModel(viewModel);

                viewModelIsEnabled = viewModel.isEnabled();

            } else {

                viewModelClickListener = null;

                viewModelIsEnabled = false;

            }

            if ((dirtyFlags & 385L) != 0 && viewModel != null) {

                viewModel.isReady();

            }

            if ((dirtyFlags & 259L) != 0 && viewModel != null) {

                viewModelTransition = viewModel.getTransition();

            } else {

                viewModelTransition = null;

            }

            // The label is shown unless the view model reports that it is busy.
            labelVisible = (dirtyFlags & 321L) != 0 && (viewModel != null ? !viewModel.isBusy() : true);

            if ((dirtyFlags & 265L) != 0) {

                // safeUnbox turns a null text resource into 0, including the null that a null
                // model gives.
                viewModelButtonTextRes = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getButtonTextRes() : null);

            } else {

                viewModelButtonTextRes = 0;

            }

        } else {

            viewModelTransition = null;

            viewModelClickListener = null;

            labelVisible = false;

            viewModelIsLoading = false;

            viewModelButtonTextRes = 0;

            viewModelIsEnabled = false;

            viewModelProgress = 0.0F;

        }

        if ((dirtyFlags & 259L) != 0) {

            // Begun before the view updates below in the same pass.
            TransitionBindingAdapter.beginTransition(this.container, viewModelTransition);

        }

        if ((dirtyFlags & 273L) != 0) {

            // The icon and the progress view share the loading flag, so both are shown or hidden
            // together.
            CommonViewBindingAdapter.setVisible(this.icon, viewModelIsLoading);

            CommonViewBindingAdapter.setVisible(this.progressView, viewModelIsLoading);

        }

        if ((dirtyFlags & 257L) != 0) {

            // Label and button share the same enabled flag.
            this.label.setEnabled(viewModelIsEnabled);

            this.startButton.setEnabled(viewModelIsEnabled);

            CommonViewBindingAdapter.setDebouncedClickListener(this.startButton, viewModelClickListener, (Long) null);

        }

        if ((dirtyFlags & 321L) != 0) {

            CommonViewBindingAdapter.setVisible(this.label, labelVisible);

        }

        if ((dirtyFlags & 265L) != 0) {

            CommonViewBindingAdapter.setTextRes(this.startButton, viewModelButtonTextRes);

        }

        if ((dirtyFlags & 261L) != 0) {

            // The same size is used for width and height, and with a null model it is 0.
            CommonViewBindingAdapter.setSize(this.startButton, Integer.valueOf(viewModelButtonSize), Integer.valueOf(viewModelButtonSize));

        }

        if ((dirtyFlags & 289L) != 0) {

            CircleProgressBindingAdapter.setValue(this.progressView, viewModelProgress);

        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0 :

                return onViewModelChanged((WorkoutStartButtonViewModel) object, fieldId);

        }

        return false;

    }

    // Maps a changed field id of the view model to the dirty bits of the bindings that read it.
    private boolean onViewModelChanged(WorkoutStartButtonViewModel viewModel, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 1L;

            }

            return true;

        } else if (fieldId == 121) {

            synchronized (this) {

                // Field id 121 sets several bits at once: 78 is 2 + 4 + 8 + 64. Field id 30 below
                // adds bit 16 for the loading views.
                mDirtyFlags |= 78L;

            }

            return true;

        } else if (fieldId == 30) {

            synchronized (this) {

                mDirtyFlags |= 94L;

            }

            return true;

        } else if (fieldId == 59) {

            synchronized (this) {

                // Each remaining id maps to one bit: 59 to transition, 10 to size, 139 to text, 64
                // to progress and 93 to label visibility.
                mDirtyFlags |= 2L;

            }

            return true;

        } else if (fieldId == 10) {

            synchronized (this) {

                mDirtyFlags |= 4L;

            }

            return true;

        } else if (fieldId == 139) {

            synchronized (this) {

                mDirtyFlags |= 8L;

            }

            return true;

        } else if (fieldId == 64) {

            synchronized (this) {

                mDirtyFlags |= 32L;

            }

            return true;

        } else if (fieldId == 93) {

            synchronized (this) {

                mDirtyFlags |= 64L;

            }

            return true;

        }

        // Other field ids set no bits and return false, so no rebind follows.
        return false;

    }

    /**
     * Forwards clicks to onButtonClick of the view model it was last given. executeBindings calls
     * setViewModel on it only with a non-null model.
     */
    public static class StartButtonClickListener implements android.view.View.OnClickListener {

        private com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel value;

        public StartButtonClickListener setViewModel(com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel value) {

            this.value = value;

            return (value == null) ? null : this;

        }

        @Override
        public void onClick(android.view.View arg0) {

            this.value.onButtonClick(arg0);

        }

    }

}
