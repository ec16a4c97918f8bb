/*
 * Binds a workout ribbon on top of the views held by HeaderBinding. Title and subtitle text come
 * from a WorkoutHeader, and the close button's visibility and click come from a
 * WorkoutDetailsViewModel. Only the details view model is observed, in slot 0; the header is read
 * again only when it is set anew or on full invalidation. Each setter or observed change sets a
 * dirty bit and requests a rebind, and executeBindings uses the bits to update only the affected
 * views. Close-button clicks go through a reused RibbonClickListener to the model's onSaveClick.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel;
import com.torlelia.android.vi.training.workoutdetails.WorkoutHeader;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public class WorkoutRibbonBindingImpl extends HeaderBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ViRibbon mboundView0;
    private WorkoutRibbonBindingImpl.RibbonClickListener clickListener;
    /**
     * Dirty bits: 1 view model, 2 header, 4 full invalidation. The constructor's invalidateAll
     * replaces the all-ones starting value with 4.
     */
    private long dirtyFlags = -1L;

    public WorkoutRibbonBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Four views are collected; index 0 is the ViRibbon root, kept here as mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WorkoutRibbonBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageButton) bindings[3], (TextView) bindings[1]);
        this.mboundView0 = (ViRibbon) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.closeButton.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 118 selects the details view model and id 101 the header; any other id returns false.
        if (118 == variableId) {
            this.setViewModel((WorkoutDetailsViewModel) variable);
        }
        else if (101 == variableId) {
            this.setHeaderViewModel((WorkoutHeader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final WorkoutDetailsViewModel ViewModel) {
        // Registration lets the model's notifications reach onFieldChange. setHeaderViewModel has
        // no such call, so changes inside a header are not seen until the header is set again.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setHeaderViewModel(final WorkoutHeader HeaderViewModel) {
        this.headerViewModel = HeaderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onWorkoutFieldChanged((WorkoutDetailsViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Only field id 0 marks the model dirty; other property ids return false and cause no rebind.
     */
    private boolean onWorkoutFieldChanged(final WorkoutDetailsViewModel dataModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WorkoutDetailsViewModel workout = this.viewModel;
        final WorkoutHeader header = this.headerViewModel;
        RibbonClickListener clickListenerOnSaveClickAndroidx = null;
        String startDate = null;
        String title = null;
        int closeButtonVisibility = 0;
        // Mask 5 is model bit 1 plus invalidation bit 4. With a null model, editable stays false,
        // so the close button is hidden and its click listener is cleared.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            boolean editable = false;
            if (workout != null) {
                RibbonClickListener clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new RibbonClickListener();
                    this.clickListener = clickListener;
                }
                clickListenerOnSaveClickAndroidx = clickListener.bind(workout);
                editable = workout.isEditable();
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (editable) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a workout that is not editable keeps
            // the button's space in the layout. Example: isEditable() returns false, visibility
            // becomes 4, and the button is invisible but still laid out.
            if (editable) {
                closeButtonVisibility = 0;
            }
            else {
                closeButtonVisibility = 4;
            }
        }
        // Mask 6 is header bit 2 plus invalidation bit 4; with a null header, both labels get null
        // text.
        final long headerFlags = (0x6L & dirtyFlags);
        if (headerFlags != 0x0L && header != null) {
            startDate = header.getStartDate();
            title = header.getTitle();
        }
        if (headerFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, startDate);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.closeButton.setVisibility(closeButtonVisibility);
            CommonViewBindingAdapter.setDebouncedClickListener(this.closeButton, clickListenerOnSaveClickAndroidx, (Long) null);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Clicks call onSaveClick on the model from the last bind; bind returns null for a null model,
     * so no listener is installed then.
     */
    public static class RibbonClickListener implements View.OnClickListener
    {
        private WorkoutDetailsViewModel workout;

        public RibbonClickListener bind(final WorkoutDetailsViewModel value) {
            this.workout = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(final View arg0) {
            this.workout.onSaveClick(arg0);
        }
    }
}
