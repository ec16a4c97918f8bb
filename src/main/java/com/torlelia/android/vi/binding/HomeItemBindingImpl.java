/*
 * Binds a HomeItemViewModel to a home list item by giving its action button a debounced click
 * listener that calls the view model's onClicked. setViewModel registers the view model for
 * property changes and marks it dirty. executeBindings then rewraps one cached listener around the
 * current view model and installs it. No other view in the item is bound.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.HomeItemViewModel;
import com.torlelia.android.vi.widget.v2.DrawableCenterButton;

public class HomeItemBindingImpl extends HomeItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout mboundView0;

  /**
   * Reused on each rebind and pointed at the current view model, so only one listener is ever
   * created.
   */
  private HomeItemOnClickListener mViewModelOnClickedAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  public HomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HomeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root ConstraintLayout and slot 1 the action button; one registration, slot 0,
    // observes the view model.
    super(bindingComponent, root, 1, (DrawableCenterButton) bindings[1]);
    this.actionButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-bind bit; the 0x3 mask in executeBindings covers both it and a view model
      // change.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Variable id 20 is the view model; other ids return false.
    if (20 == variableId) {
      setViewModel((HomeItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(HomeItemViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((HomeItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(HomeItemViewModel ViewModel, int fieldId) {
    // Only field id 0, meaning all properties changed, is handled; specific property ids leave the
    // binding untouched.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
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
    HomeItemViewModel viewModel = mViewModel;
    HomeItemOnClickListener viewModelOnClickedAndroidViewViewOnClickListener = null;

    // A null view model skips the wrap and leaves the listener null, so the adapter call receives
    // null for the button.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // read viewModel::onClicked
      viewModelOnClickedAndroidViewViewOnClickListener = ((mViewModelOnClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnClickedAndroidViewViewOnClickListener = new HomeItemOnClickListener()) : mViewModelOnClickedAndroidViewViewOnClickListener).wrap(viewModel);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, viewModelOnClickedAndroidViewViewOnClickListener, (Long) null);
    }
  }
  // Listener Stub Implementations
  public static class HomeItemOnClickListener implements View.OnClickListener{
      private HomeItemViewModel viewModel;
      public HomeItemOnClickListener wrap(HomeItemViewModel value) {
          this.viewModel = value;
          // Returning null for a null view model means no listener is handed out that would call
          // onClicked on nothing.
          return value == null ? null : this;
      }
      @Override
      public void onClick(View arg0) {
          viewModel.onClicked(arg0);
      }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
