/*
 * Shows one ProfileViewModel2.StatItem as a row: its value goes to primaryText, its name resource
 * to secondaryText and its icon resource to an ImageView. The item is set by setItem or by
 * setVariable with id 20, and it is not observed, because no observable slot is reserved and
 * onFieldChange always returns false. So edits inside a StatItem appear only after setItem is
 * called again. Bit 0x1 marks a new item and 0x2 a full invalidation; either bit rebinds all three
 * views.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class IconTextBinding extends TextPairBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final LinearLayout mboundView0;
  private final ImageView mboundView3;

  private long mDirtyFlags = -1L;

  public IconTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots; bindings[2] becomes primaryText, bindings[1] becomes secondaryText,
    // bindings[0] is the root and bindings[3] is the icon.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask, so the first rebind fills every view.
        mDirtyFlags = 0x2L;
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
    if (20 == variableId) {
      setItem((com.torlelia.android.vi.profile.ProfileViewModel2.StatItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Not an override: TextPairBinding declares no setter, so this and setVariable are the only ways
   * to supply the item.
   */
  public void setItem(com.torlelia.android.vi.profile.ProfileViewModel2.StatItem Item) {
    this.mItem = Item;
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
    com.torlelia.android.vi.profile.ProfileViewModel2.StatItem item = this.mItem;
    java.lang.String itemValue = null;
    int itemNameRes = 0;
    int itemIconRes = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the value null and the name and icon ids at 0, which clears both
        // texts and passes 0 to the image adapter.
        if (item != null) {
            // read item.value
            itemValue = item.getValue();
            // read item.nameRes
            itemNameRes = item.getNameRes();
            // read item.iconRes
            itemIconRes = item.getIconRes();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.primaryText, itemValue);
        // A nonzero itemNameRes goes to the int overload, so it is read as a string resource id,
        // not as text.
        if (itemNameRes != 0) {
            this.secondaryText.setText(itemNameRes);
        } else {
            this.secondaryText.setText(null);
        }
        ImageBindingAdapter.setImageFromResource(this.mboundView3, itemIconRes, false);
    }
  }
}
