/*
 * Shows one DistanceEntryViewModel.UnitOption in a CheckedTextView: setWorkoutDetails stores the
 * option and flags it dirty, and executeBindings then sets the view's text from the option's
 * labelResId.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.training.workoutdetails.DistanceEntryViewModel;

public class WorkoutDetailsItemBinding extends WorkoutDetailsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id alone: the bindings array has a single slot, holding the root
     * CheckedTextView at index 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CheckedTextView checkedText;

    public WorkoutDetailsItemBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }
    private WorkoutDetailsItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero local field slots means nothing is observed, so onFieldChange always returns false
        // and the text changes only through setWorkoutDetails.
        super(component, view, 0
            );
        this.checkedText = (CheckedTextView) bindings[0];
        this.checkedText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 20 is accepted; any other id returns false.
        if (20 == variableId) {
            setWorkoutDetails((DistanceEntryViewModel.UnitOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWorkoutDetails(DistanceEntryViewModel.UnitOption WorkoutDetails) {
        // There is no updateRegistration call here, so later changes inside the option are not
        // seen until an option is set again.
        this.mWorkoutDetails = WorkoutDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int workoutDetailsTextResId = 0;
        DistanceEntryViewModel.UnitOption workoutDetails = mWorkoutDetails;

        // 0x3 covers both a new option and the initial bind; a null option leaves the resource id
        // at 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (workoutDetails != null) {
                    workoutDetailsTextResId = workoutDetails.labelResId;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.checkedText.setText(workoutDetailsTextResId);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flags: 0x1 workoutDetails, 0x2 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
