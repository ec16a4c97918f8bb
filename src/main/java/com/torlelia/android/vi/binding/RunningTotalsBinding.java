/*
 * Binds a ProfileViewModel2 to a RecyclerView of stat items below a fixed header, and hides the
 * whole root layout when the model reports no stat items. The model is observed in slot 0.
 * Property id 35 marks the visibility bit 0x2, property id 32 marks both 0x2 and the list bit 0x4,
 * a new model marks 0x1, and a full invalidation marks 0x8. executeBindings then calls only the
 * getters that each set bit needs, and it updates the layout manager, the adapter and the
 * visibility separately.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class RunningTotalsBinding extends ItemListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The header has no binding expression, so it is located by its id and stored in slot 2 of the
    // bindings array, where the constructor takes it as titleText.
    sViewsWithIds.put(R.id.running_totals_header, 2);
  }

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RunningTotalsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RunningTotalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        );
    this.list.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit that sets the layout manager, so the layout manager is applied on
        // the first rebind and after any invalidateAll, but not on model changes.
        mDirtyFlags = 0x8L;
    }
    super.requestRebind();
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
      setItem((com.torlelia.android.vi.profile.ProfileViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(com.torlelia.android.vi.profile.ProfileViewModel2 Item) {
    updateRegistration(0, Item);
    this.mItem = Item;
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
        return onChangeItem((com.torlelia.android.vi.profile.ProfileViewModel2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(com.torlelia.android.vi.profile.ProfileViewModel2 Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 35) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 32) {
      // 0x6 sets both the visibility bit and the list bit, so this one property refreshes the
      // adapter contents and the visibility together.
      synchronized(this) {
        mDirtyFlags |= 0x6L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemHasStatItems = false;
    ItemBinding itemRunningTotalsItemBinding = null;
    List itemStatItems = null;
    com.torlelia.android.vi.profile.ProfileViewModel2 item = this.mItem;
    if (((0xfL & dirtyFlags) != 0)) {
      // 0xd is 0x1|0x4|0x8 and 0xb is 0x1|0x2|0x8. For example, an id-32 change gives 0x6: 0x6 &
      // 0xd is 0x4, so the adapter is rebound; 0x6 & 0xb is 0x2, so visibility is recomputed; and
      // 0x6 & 0x8 is 0, so the layout manager is left alone.
      if (((dirtyFlags & 0xdL) != 0)) {
        if(item != null) {
          // read item.runningTotalsItemBinding
          itemRunningTotalsItemBinding = item.getRunningTotalsItemBinding();
          // read item.statItems
          itemStatItems = item.getStatItems();
        }
      }
      if (((dirtyFlags & 0xbL) != 0)) {
        if(item != null) {
          // read item.hasStatItems
          itemHasStatItems = item.hasStatItems();
        }
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // With a null model, the item binding and the list passed here are both null.
      BindingRecyclerViewAdapters.setAdapter(this.list, itemRunningTotalsItemBinding, itemStatItems
        , (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // A null model leaves hasStatItems false, so the root layout is hidden.
      CommonViewBindingAdapter.setVisible(this.mboundView0, itemHasStatItems);
    }
  }
}
