/*
 * Renders one SplitRow into three text views under a LinearLayout root: the row label, a
 * fastest-time marker and the time. setEntry stores the row and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the flags under the lock and rewrites all three
 * texts when either bit is set. The row is not observed, so changes inside a row already set show
 * only after setEntry or invalidateAll runs again.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public class SplitEntryBinding extends BaseSplitEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public SplitEntryBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped by tag: the root layout at index 0 and the three text views at 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SplitEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 forces a full rewrite on the next pass, so the first pass after
                // construction writes null label and time and the non-fastest marker.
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
        // Variable ID 20 is the only one accepted and is routed to setEntry.
        if (20 == variableId) {
            setEntry((com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel.SplitRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntry(com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel.SplitRow Entry) {
        // Only the reference is stored; the label, time and fastest values are copied out of it on
        // the next pass.
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entryLabel = null;
        java.lang.String entryTime = null;
        boolean entryFastest = false;
        java.lang.String entryFastestText = null;
        com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel.SplitRow entry = mEntry;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entry the label and time stay null and fastest stays false, so the
                // marker falls back to the common_empty string resource.
                if (entry != null) {
                    // read entry.label
                    entryLabel = entry.label;
                    // read entry.time
                    entryTime = entry.time;
                    // read entry.fastest
                    entryFastest = entry.fastest;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(entryFastest) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A row with fastest true gets the workout_details_splits_fastest_time string and
                // one with false gets common_empty; both are read from the marker view's own
                // resources.
                if (entryFastest) {
                    entryFastestText = this.mboundView2.getResources().getString(R.string.workout_details_splits_fastest_time);
                }
                else {
                    entryFastestText = this.mboundView2.getResources().getString(R.string.common_empty);
                }
        }
        // The only condition is the 0x3 mask, so a change to any one field of the row rewrites all
        // three views together.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entryLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entryFastestText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entryTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): null
        flag 2 (0x4L): !entry.fastest
        flag 3 (0x8L): entry.fastest
    flag mapping end*/
}
