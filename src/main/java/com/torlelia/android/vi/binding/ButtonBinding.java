/*
 * Binds a ProfileViewModel2 to a five-view layout. It observes the item, turns the item's change
 * notifications into bits in mDirtyFlags, and on each rebind reads isGoogleFitOn to toggle two
 * containers and attaches a reusable ClickHandler to the button. Callers set the item through
 * setItem, or through setVariable with id 101; both record a dirty bit and request a rebind, and
 * executeBindings later consumes all the bits in one pass. Bit 0x1 means the item was replaced or
 * wholly changed, 0x2 means property id 54 changed, and 0x4 means a full invalidation.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shows googleFitContainer when Google Fit is on and mboundView3 when it is off. A click on mboundView4
 * calls the item's connectGoogleFit.
 */
public class ButtonBinding extends FrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final TextView mboundView1;
  private final FrameLayout mboundView2;
  private final LinearLayout mboundView3;
  private final Button mboundView4;
  /**
   * Created the first time it is needed and reused on every later rebind; only the item it points
   * to changes.
   */
  private ButtonBinding.ClickHandler mWebServiceBoundFitConnectAndroidViewOnClickListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public ButtonBinding(DataBindingComponent bindingComponent, View[] roots) {
    // mapBindings collects the five views of the root set into an array, and the private
    // constructor casts each entry by index.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }

  private ButtonBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The 1 reserves one observable slot, which setItem fills through updateRegistration(0, ...);
    // bindings[4] becomes googleFitContainer and bindings[0] to [3] become mboundView1 to
    // mboundView4.
    super(bindingComponent, roots[0], 1
        , (FrameLayout) bindings[4]
        );
    this.googleFitContainer.setTag(null);
    this.mboundView1 = (TextView) bindings[0];
    this.mboundView1.setTag(null);
    this.mboundView2 = (FrameLayout) bindings[1];
    this.mboundView2.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[2];
    this.mboundView3.setTag(null);
    this.mboundView4 = (Button) bindings[3];
    this.mboundView4.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside every mask that executeBindings tests, so a full invalidation rebinds
        // all views.
        mDirtyFlags = 0x4L;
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
    // Moves the change listener from the previous item to this one in slot 0, so later
    // notifications from the item reach onFieldChange.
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
    // Field id 0 signals a change to the whole item, so it is treated like a new setItem; id 54
    // marks only the visibility bit; any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 54) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives while the views
      // update sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ButtonBinding.ClickHandler mWebServiceBoundFitConnectAndroidViewOnClickListenerItem = null;
    com.torlelia.android.vi.profile.ProfileViewModel2 item = this.mItem;
    boolean itemGoogleFitOn = false;
    boolean itemGoogleFitOnBoolean1 = false;

    if ((dirtyFlags & 0x7L) != 0) {
        // For example, a lone id-54 change gives flags 0x2; 0x2 & 0x5 is 0, so the listener is
        // kept and only visibility is recomputed.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            if (mWebServiceBoundFitConnectAndroidViewOnClickListener == null) {
                mWebServiceBoundFitConnectAndroidViewOnClickListener = new ClickHandler();
            }
            mWebServiceBoundFitConnectAndroidViewOnClickListenerItem = mWebServiceBoundFitConnectAndroidViewOnClickListener.setItem(item);
        }
        // With no item, googleFitOn stays false, so googleFitContainer is hidden and mboundView3
        // is shown.
        if (item != null) {
            // read item.googleFitOn
            itemGoogleFitOn = item.isGoogleFitOn();
        }
        // read !item.googleFitOn
        itemGoogleFitOnBoolean1 = !itemGoogleFitOn;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        CommonViewBindingAdapter.setVisible(this.googleFitContainer, itemGoogleFitOn);
        CommonViewBindingAdapter.setVisible(this.mboundView3, itemGoogleFitOnBoolean1);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // When the item is null, the listener variable is still null at this point, and that null
        // is what gets passed.
        CommonViewBindingAdapter.setDebouncedClickListener(this.mboundView4, mWebServiceBoundFitConnectAndroidViewOnClickListenerItem, (java.lang.Long) null);
    }
  }

  public static class ClickHandler implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.profile.ProfileViewModel2 mItem;
        @Override
        public void onClick(android.view.View arg0) {
          this.mItem.connectGoogleFit(arg0);
        }
        public ButtonBinding.ClickHandler setItem(com.torlelia.android.vi.profile.ProfileViewModel2 mItem) {
            this.mItem = mItem;
            // Returning null for a null item lets executeBindings pass no handler, instead of one
            // whose onClick would call through a null item.
            return (mItem == null) ? null : this;
        }
  }
}
