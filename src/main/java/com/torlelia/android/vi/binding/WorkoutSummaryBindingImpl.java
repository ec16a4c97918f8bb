/*
 * Shows a WorkoutSummary's count as text. setSummary stores the summary, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then writes the count into countText. The summary is
 * never registered for change notification, so changes inside it appear only after another
 * setSummary or invalidateAll.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.workout.WorkoutSummary;

public class WorkoutSummaryBindingImpl extends WorkoutSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: summary set, 0x2: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public WorkoutSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout and 1 is the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, WorkoutSummaryBindingImpl.sViewsWithIds));
    }

    private WorkoutSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means there are no observed objects, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule the first bind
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
        if (102 == variableId) {
            setSummary((WorkoutSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSummary(WorkoutSummary Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setSummary during the pass schedules another
            // rebind.
            mDirtyFlags = 0;
        }
        WorkoutSummary Summary = mSummary;
        // Defaults to 0, so a null summary displays "0". A summary whose getCount returns 12
        // displays "12".
        int summaryCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {
			if (Summary != null) {
				summaryCount = Summary.getCount();
			}
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.countText.setText(String.valueOf(summaryCount));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
