/*
 * Binds a DistanceFilter to a RecyclerView. setFilterItem writes the filter into the inherited
 * filterItem field, marks bit 0x1 dirty and asks for a rebind. executeBindings then reads the
 * filter's options and item binding and passes both to BindingRecyclerViewAdapters.setAdapter. The
 * constructor maps three views, with section_time landing in slot 2 as the title view, then calls
 * invalidateAll so the first pass runs with whatever filter is present, possibly none. Dirty bits,
 * guarded by the instance lock, connect the setter to the pass.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

import java.util.List;

/**
 * Binds a DistanceFilter's options to the RecyclerView. Setting the variable marks it dirty,
 * and the adapter is rebuilt on the next binding pass.
 */
public class FilterListBindingImpl extends FilterItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_time, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FilterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns an array of three entries that the private
        // constructor casts into the fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FilterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with the catch-all bit set, so hasPendingBindings reports true until the first
        // pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2; for example a pending 0x1 from
                // setFilterItem becomes 0x2, and both values are covered by the 0x3 mask used in
                // executeBindings.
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
        // Id 101 routes to setFilterItem; a non-null value of another type makes the cast throw
        // ClassCastException, while null is accepted and clears the filter.
        if (101 == variableId) {
            setFilterItem((com.torlelia.android.vi.home.filter.DistanceFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterItem(com.torlelia.android.vi.home.filter.DistanceFilter FilterItem) {
        this.filterItem = FilterItem;
        synchronized(this) {
            // Setting the bit before requestRebind means the pass it schedules finds work to do.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so this
        // always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock hands this pass exactly the bits set so far;
            // for example flags 0x1 become dirtyFlags 0x1, leaving mDirtyFlags at 0 and
            // hasPendingBindings false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List filterItemOptions = null;
        com.torlelia.android.vi.home.filter.DistanceFilter filterItem = this.filterItem;
        me.tatarka.bindingcollectionadapter2.ItemBinding filterItemItemBinding = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (filterItem != null) {
                    // read filterItem.options
                    filterItemOptions = filterItem.getOptions();
                    // read filterItem.itemBinding
                    filterItemItemBinding = filterItem.getItemBinding();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three trailing nulls pass no custom adapter, item-id source or view holder
            // factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, filterItemItemBinding, filterItemOptions, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterItem
        flag 1 (0x2L): null
    flag mapping end*/
}
