/*
 * Binds a CuratedFitnessLevelItem to one row. The item's selection picks the background colour and
 * whether the container is focusable and clickable, and the title comes from the item's string
 * resource. setItem registers the item for property changes and setStep stores the click receiver;
 * both only set dirty bits before a rebind. executeBindings then applies just the groups whose
 * bits are set. A click passes the current item to the current step listener.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelViewModel;
import com.torlelia.android.vi.setup.firstrun.CuratedFitnessLevelItem;

/**
 * The container's click comes back through onItemClick with source id 1.
 */
public class FirstRunItemBindingImpl extends FirstRunItemBinding implements ClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  public FirstRunItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FirstRunItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the container and slot 1 the title; one observable registration, slot 0, tracks
    // the item.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0],
        (TextView) bindings[1]);
    this.container.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    // binding
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-bind bit, present in both masks tested in executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 20 binds the item and 76 the click listener; any other id returns false.
    if (20 == variableId) {
      setItem((CuratedFitnessLevelItem) variable);
    } else {
      if (76 != variableId) {
        return false;
      }
      setStep((CuratedFirstRunFitnessLevelViewModel.OnItemClickListener) variable);
    }
    return true;
  }

  public void setItem(CuratedFitnessLevelItem Item) {
    // Observing the item means its property changes come back through onChangeItem.
    updateRegistration(0, Item);
    this.mItemModel = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  public void setStep(CuratedFirstRunFitnessLevelViewModel.OnItemClickListener Step) {
    // The step is read only at click time in onItemClick. So no binding in executeBindings depends
    // on 0x2.
    this.mStepModel = Step;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItem((CuratedFitnessLevelItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(CuratedFitnessLevelItem Item, int fieldId) {
    // Field id 0 means all properties changed, which redoes both the selection styling and the
    // title.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    // Property id 83 sets only 0x4, which redoes the selection styling and click state but not the
    // title.
    if (fieldId == 83) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CuratedFitnessLevelItem item = mItemModel;
    int itemTitleRes = 0;
    int containerBackgroundColor;
    boolean itemNotSelected;

    // 0xd is the item, property 83 or a full bind. For example, a selected item gets a white
    // background with focus and clicks turned off, while an unselected or null item gets
    // background_v2 and stays clickable.
    if ((dirtyFlags & 0xdL) != 0) {
      // read item.isSelected()
      boolean itemSelected = item != null ? item.getSelected() : false;
      if ((dirtyFlags & 0xdL) != 0) {
        dirtyFlags |= itemSelected ? 0x20L : 0x10L;
      }
      containerBackgroundColor = getColorFromResource(this.container,
          itemSelected ? R.color.white : R.color.background_v2);
      itemNotSelected = !itemSelected;
      // 0x9 leaves out property 83, so the title is reread only for a new item, a full change or a
      // full bind; a null item leaves the resource id at 0.
      if ((dirtyFlags & 0x9L) != 0 && item != null) {
        // read item.getTitleRes()
        itemTitleRes = item.getTitleRes();
      }
    } else {
      itemNotSelected = false;
      containerBackgroundColor = 0;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(containerBackgroundColor));
      this.container.setFocusable(itemNotSelected);
      // a selected item is neither focusable nor clickable
      ViewBindingAdapter.setOnClick(this.container, mCallback1, itemNotSelected);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.title.setText(itemTitleRes);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, View view) {
    // The listener gets whichever item is bound when the click happens; a null listener drops the
    // click, and a null item is passed through unchanged.
    CuratedFitnessLevelItem item = mItemModel;
    CuratedFirstRunFitnessLevelViewModel.OnItemClickListener step = mStepModel;

    if (step != null) {
      step.onItemClick(item);
    }
  }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): step
      flag 2 (0x4L): item field 83
      flag 3 (0x8L): null
      flag 4 (0x10L): item not selected
      flag 5 (0x20L): item selected
    flag mapping end*/
}
