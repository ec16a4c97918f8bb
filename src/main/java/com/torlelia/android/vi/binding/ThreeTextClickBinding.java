/*
 * Shows a WorkoutHistoryItem in three text views: the date in title, the workout name in subtitle
 * and the volume in detail. A tap on the root is handed to the model together with the current
 * details. Neither variable is observed, so only setModel and setDetails, or setVariable with ids
 * 125 and 20, trigger rebinds. Bit 0x1 marks a new model, 0x2 new details and 0x4 a full
 * invalidation.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ThreeTextClickBinding extends ThreeTextBinding implements com.torlelia.android.vi.listeners.ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout mboundView0;
  private final android.view.View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  public ThreeTextClickBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ThreeTextClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots; bindings[0] is the root, and bindings[1] to [3] become title, subtitle
    // and detail.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.detail.setTag(null);
    setRootTag(root);
    // click callback with source id 1, routed back to onItemClick
    mCallback1 = new com.torlelia.android.vi.listeners.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone attaches the click listener, so the listener is attached once per full
        // invalidation and is not re-attached when the details change.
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
    if (125 == variableId) {
      setModel((com.torlelia.android.vi.profile.WorkoutItemClickListener) variable);
    }
    else if (20 == variableId) {
      setDetails((com.torlelia.android.vi.profile.WorkoutHistoryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(com.torlelia.android.vi.profile.WorkoutItemClickListener Model) {
    // Bit 0x1 lies outside both masks in executeBindings, so a new model updates no view; a click
    // reads this.model at the moment it fires.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }
  public void setDetails(com.torlelia.android.vi.profile.WorkoutHistoryItem Details) {
    this.details = Details;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    com.torlelia.android.vi.profile.WorkoutItemClickListener model = this.model;
    java.lang.String detailsDate = null;
    java.lang.String detailsWorkoutName = null;
    java.lang.String detailsVolume = null;
    com.torlelia.android.vi.profile.WorkoutHistoryItem details = this.details;

    // 0x6 is 0x2|0x4. A null details object leaves all three strings null, which clears the texts.
    if ((dirtyFlags & 0x6L) != 0) {
        if (details != null) {
            // read details.date
            detailsDate = details.getDate();
            // read details.workoutName
            detailsWorkoutName = details.getWorkoutName();
            // read details.volume
            detailsVolume = details.getVolume();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        CommonViewBindingAdapter.setDebouncedClickListener(this.mboundView0, mCallback1, (java.lang.Long) null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.title, detailsDate);
        TextViewBindingAdapter.setText(this.subtitle, detailsWorkoutName);
        TextViewBindingAdapter.setText(this.detail, detailsVolume);
    }
  }

  /**
   * sourceId is not read, because this binding creates a single callback with id 1. A null model
   * drops the click, and null details are passed on unchanged.
   */
  @Override
  public final void onItemClick(int sourceId, android.view.View clickedView) {
    // model != null
    boolean modelJavaLangObjectNull = false;
    com.torlelia.android.vi.profile.WorkoutItemClickListener model = this.model;
    com.torlelia.android.vi.profile.WorkoutHistoryItem details = this.details;

    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {
      model.onItemClick(details);
    }
  }
}
