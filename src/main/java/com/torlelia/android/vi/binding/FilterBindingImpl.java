/*
 * Keeps a RecyclerView's adapter in step with a DurationFilter. setFilter stores the filter, marks
 * bit 0x1 dirty and requests a rebind, and executeBindings later reads the filter's options and
 * item binding and hands both to BindingRecyclerViewAdapters.setAdapter. Construction maps three
 * views, clears their tags and calls invalidateAll, so the first pass binds even before any filter
 * is set. mDirtyFlags links the setters to the binding pass and is guarded by the instance lock in
 * each method that touches it.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

import java.util.List;

/**
 * Binds a DurationFilter's options and item binding to the RecyclerView.
 */
public class FilterBindingImpl extends FilterBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the section_time view id to slot 2 of the bindings array, which the constructor casts to
   * the TextView passed up as titleView.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.section_time, 2);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final androidx.recyclerview.widget.RecyclerView mboundView1;

  public FilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three is the number of slots mapBindings fills: 0 the ConstraintLayout root, 1 the
    // RecyclerView, 2 the title view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags leaves the views untagged once mapping has found them.
    this.rootLayout.setTag(null);
    this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Forces an initial pass; without it the adapter would not be set until a filter arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assignment replaces the flags with 0x2, the catch-all bit, rather than ORing it in;
      // since 0x2 & 0x3 is nonzero, the next pass rebinds even with no filter set.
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
    // 101 is the only variable id this binding accepts; any other id returns false and leaves
    // state untouched.
    if (101 == variableId) {
      setFilter((com.torlelia.android.vi.home.filter.DurationFilter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilter(com.torlelia.android.vi.home.filter.DurationFilter Filter) {
    this.mFilter = Filter;
    synchronized(this) {
      // Sets bit 0x1 so the next executeBindings sees work; notifyPropertyChanged then tells
      // listeners on id 101, and requestRebind schedules the pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(101);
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
      // Snapshot and reset happen under the lock, so a setter running concurrently marks a fresh
      // bit for the following pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List filterOptions = null;
    com.torlelia.android.vi.home.filter.DurationFilter filter = mFilter;
    me.tatarka.bindingcollectionadapter2.ItemBinding filterItemBinding = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // A null filter leaves options and item binding null, and setAdapter is still called with
      // those nulls.
      if (filter != null) {
        // read filter.options
        filterOptions = filter.getOptions();
        // read filter.itemBinding
        filterItemBinding = filter.getItemBinding();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, filterItemBinding, filterOptions, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): filter
      flag 1 (0x2L): null
  flag mapping end*/
}
