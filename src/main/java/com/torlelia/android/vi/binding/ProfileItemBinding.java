/*
 * Binds a ProfileViewModel2 to three views declared in ProfileStatisticsBinding, and only the
 * visibility of valueText depends on the model. The profile comes in through setProfile or through
 * setVariable with id 101, and it is observed in slot 0, so its notifications reach onChangeItem.
 * Bit 0x1 marks a new or wholly changed profile, 0x2 a change to property id 40, and 0x4 a full
 * invalidation.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileItemBinding extends ProfileStatisticsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ProfileItemBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private ProfileItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // One observable slot; the three mapped views are passed to the parent by index, and the
    // parent names them.
    super(bindingComponent, roots[0], 1
        , (TextView) bindings[2]
        , (TextView) bindings[0]
        , (FrameLayout) bindings[1]
        );
    this.valueText.setTag(null);
    this.personalRecordsHeader.setTag(null);
    this.containerPersonalRecords.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x7 mask, so a full invalidation recomputes the visibility.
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
      setProfile((com.torlelia.android.vi.profile.ProfileViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfile(com.torlelia.android.vi.profile.ProfileViewModel2 Profile) {
    // Registers for the new profile's change notifications in slot 0 and detaches from the
    // previous profile.
    updateRegistration(0, Profile);
    this.profile = Profile;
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
    // Ids 0 and 40 both cause a rebind; any other property id returns false and is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 40) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torlelia.android.vi.profile.ProfileViewModel2 profile = this.profile;
    boolean profilePersonalRecordsShownBoolean = false;
    // All three bits feed this one computed value, so any of them recomputes it; for example, an
    // id-40 change gives 0x2, and 0x2 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {
      // read !profile.personalRecordsShown, true when there is no profile
      if (profile == null || !profile.isPersonalRecordsShown()) {
        profilePersonalRecordsShownBoolean = true;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CommonViewBindingAdapter.setVisible(this.valueText, profilePersonalRecordsShownBoolean);
    }
  }
}
