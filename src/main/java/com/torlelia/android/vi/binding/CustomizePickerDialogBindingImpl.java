/*
 * Binds a CustomizePickerViewModel to the picker dialog. It chooses between a time picker and a
 * distance picker, shows only the matching included picker, enables the confirm button and sends
 * clicks back to the view model. Setters and observed property changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the view model once per affected group and writes only the views tied to set bits.
 * The two included picker bindings are invalidated, checked for pending work and executed along
 * with this one, after this binding has handed them their values.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.preworkout.customize.CustomizePickerViewModel;
import com.torlelia.android.vi.preworkout.common.IndoorOption;
import com.torlelia.android.vi.widget.v2.PickerSection;
import com.torlelia.android.vi.widget.v2.PickerSummary;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

/**
 * Radio clicks return through onItemClick: source 1 is time, source 2 is distance.
 */
public class CustomizePickerDialogBindingImpl extends CustomizePickerDialogBinding implements ClickListener.ClickHandler {

  /**
   * There are seven bound views in all; the two included picker layouts sit inside view 1, the
   * picker container, and land at binding slots 5 and 6.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes
        .setIncludes(1, new String[] {"distance_picker", "duration_picker"},
            new int[] {5, 6}, new int[] {R.layout.distance_picker, R.layout.duration_picker});
    sViewsWithIds = null;
  }

  /**
   * Root LinearLayout at binding slot 0; it has no field on the base class.
   */
  private final LinearLayout mboundView0;

  /**
   * Attached to the distance radio in executeBindings; mCallback12 goes to the time radio.
   */
  private final View.OnClickListener mCallback11;

  private final View.OnClickListener mCallback12;

  /**
   * Reused across rebinds and rewrapped with the current view model, so rebinding does not create
   * a new listener each time.
   */
  private CustomizePickerOnClickListener mViewModelOnConfirmClickedAndroidViewViewOnClickListener;

  /**
   * Holds one bit per dependency, as in the flag mapping below; the initial -1 is replaced by
   * invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public CustomizePickerDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CustomizePickerDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order from mapBindings is 1 picker container, 2 time radio, 3 distance radio, 4 confirm
    // button, and 5 and 6 the included distance and duration pickers; 5 is the number of
    // observable registrations handled in onFieldChange.
    super(bindingComponent, root, 5, (Button) bindings[4],
        (com.torlelia.android.vi.binding.NumberPickerBinding) bindings[5],
        (com.torlelia.android.vi.binding.PickerRowBaseBinding) bindings[6],
        (RadioButton) bindings[3], (RadioButton) bindings[2],
        (FrameLayout) bindings[1]);
    // Clearing the tags removes the layout markers the runtime used to find these views.
    this.confirmButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.distanceRadio.setTag(null);
    this.timeRadio.setTag(null);
    this.pickerContainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback11 = new ClickListener(this, 2);
    mCallback12 = new ClickListener(this, 1);
    // binding
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 alone is the full-bind bit: every mask tested in executeBindings includes it, so the
      // next pass rewrites every view and reattaches the radio listeners.
      mDirtyFlags = 0x80L;
    }
    // The included bindings keep their own dirty state, so they are invalidated separately.
    distanceOption.invalidateAll();
    durationOption.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (distanceOption.hasPendingBindings()) {
      return true;
    }
    if (durationOption.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 101 is the variable id this layout uses for the view model; any other id makes the method
    // return false.
    if (101 == variableId) {
      setViewModel((CustomizePickerViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CustomizePickerViewModel ViewModel) {
    // Registration slot 3 starts observing the new view model, so its property changes arrive in
    // onFieldChange case 3 and set 0x8 or the narrower 0x20 and 0x40 bits.
    updateRegistration(3, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the registration slots: 0 and 1 the included pickers, 2 the duration
    // section, 3 the view model and 4 the summary; unknown slots report no change.
    switch (localFieldId) {
      case 0:
        return onChangeDurationOption((com.torlelia.android.vi.binding.PickerRowBaseBinding) object, fieldId);
      case 1:
        return onChangeDistanceOption((com.torlelia.android.vi.binding.NumberPickerBinding) object, fieldId);
      case 2:
        return onChangeDurationSection((PickerSection) object, fieldId);
      case 3:
        return onChangeViewModel((CustomizePickerViewModel) object, fieldId);
      case 4:
        return onChangeSummary((PickerSummary) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDurationOption(
      com.torlelia.android.vi.binding.PickerRowBaseBinding DurationOption, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDistanceOption(
      com.torlelia.android.vi.binding.NumberPickerBinding DistanceOption, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDurationSection(PickerSection DurationSection, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModel(CustomizePickerViewModel ViewModel, int fieldId) {
    // Field id 0 means every property changed, so it sets the same bit as a new view model.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    // Property id 11 sets 0x20, which reruns only the resolveVolumeType group: picker visibility
    // and the radio checks.
    if (fieldId == 11) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    // Property id 47 sets 0x40, which rereads only isConfirmEnabled for the confirm button.
    if (fieldId == 47) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeSummary(PickerSummary Summary, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a change that arrives during this
    // pass schedules another rebind instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CustomizePickerViewModel viewModel = this.mViewModel;
    boolean viewModelEnableConfirm = false;
    boolean viewModelResolveVolumeTypeDISTANCE;
    int durationOptionVisibility;
    int distanceOptionVisibility;
    CustomizePickerOnClickListener viewModelOnConfirmClickedAndroidViewViewOnClickListener;
    PickerSummary viewModelSummary;
    PickerSection viewModelDurationSection;
    boolean viewModelResolveVolumeTypeTIME;
    boolean distanceRadioVisible;

    // 0xfc covers every bit that needs a view model read; the included pickers' bits 0x1 and 0x2
    // drive nothing here.
    if ((dirtyFlags & 0xfcL) != 0) {
      distanceRadioVisible = true;
      // 0xa8 is the view model, property 11 or a full bind. For example, a resolved type of
      // DISTANCE gives distanceOption VISIBLE and durationOption GONE, with the distance radio
      // checked and the time radio unchecked. A null view model hides both pickers and unchecks
      // both radios.
      if ((dirtyFlags & 0xa8L) != 0) {
        // read viewModel.resolveVolumeType()
        VolumeType viewModelResolveVolumeType = viewModel != null ? viewModel.resolveVolumeType() : null;
        viewModelResolveVolumeTypeDISTANCE = viewModelResolveVolumeType == VolumeType.DISTANCE;
        viewModelResolveVolumeTypeTIME = viewModelResolveVolumeType == VolumeType.TIME;
        if ((dirtyFlags & 0xa8L) != 0) {
          dirtyFlags |= viewModelResolveVolumeTypeDISTANCE ? 0x200L : 0x100L;
        }
        if ((dirtyFlags & 0xa8L) != 0) {
          dirtyFlags |= viewModelResolveVolumeTypeTIME ? 0x800L : 0x400L;
        }
        distanceOptionVisibility = viewModelResolveVolumeTypeDISTANCE ? View.VISIBLE : View.GONE;
        durationOptionVisibility = viewModelResolveVolumeTypeTIME ? View.VISIBLE : View.GONE;
      } else {
        viewModelResolveVolumeTypeTIME = false;
        viewModelResolveVolumeTypeDISTANCE = false;
        durationOptionVisibility = 0;
        distanceOptionVisibility = 0;
      }
      // 0x88 is the view model or a full bind; a null view model leaves the distance radio visible
      // and the confirm listener null.
      if ((dirtyFlags & 0x88L) != 0) {
        IndoorOption viewModelIndoorOption;
        if (viewModel != null) {
          // read viewModel.getIndoorOption()
          viewModelIndoorOption = viewModel.getIndoorOption();
          if (mViewModelOnConfirmClickedAndroidViewViewOnClickListener == null) {
            mViewModelOnConfirmClickedAndroidViewViewOnClickListener = new CustomizePickerOnClickListener();
          }
          viewModelOnConfirmClickedAndroidViewViewOnClickListener = mViewModelOnConfirmClickedAndroidViewViewOnClickListener.wrap(viewModel);
        } else {
          viewModelIndoorOption = null;
          viewModelOnConfirmClickedAndroidViewViewOnClickListener = null;
        }
        // the distance choice is hidden for indoor workouts
        if (viewModelIndoorOption == IndoorOption.INDOOR) {
          distanceRadioVisible = false;
        }
      } else {
        viewModelOnConfirmClickedAndroidViewViewOnClickListener = null;
        distanceRadioVisible = false;
      }
      // 0xc8 is the view model, property 47 or a full bind; a null view model leaves the button
      // disabled.
      if ((dirtyFlags & 0xc8L) != 0 && viewModel != null) {
        // read viewModel.isConfirmEnabled()
        viewModelEnableConfirm = viewModel.isConfirmEnabled();
      }
      if ((dirtyFlags & 0x8cL) != 0) {
        // read viewModel.getDurationSection()
        viewModelDurationSection = viewModel != null ? viewModel.getDurationSection() : null;
        // Moves the slot 2 observer to the current section, so a change it reports sets 0x4 and
        // rebinds the duration picker.
        updateRegistration(2, viewModelDurationSection);
      } else {
        viewModelDurationSection = null;
      }
      if ((dirtyFlags & 0x98L) != 0) {
        // read viewModel.getSummary()
        viewModelSummary = viewModel != null ? viewModel.getSummary() : null;
        // Slot 4 follows the summary the same way, so its changes set 0x10 and hand it to the
        // distance picker again.
        updateRegistration(4, viewModelSummary);
      } else {
        viewModelSummary = null;
      }
    } else {
      viewModelSummary = null;
      viewModelDurationSection = null;
      viewModelOnConfirmClickedAndroidViewViewOnClickListener = null;
      viewModelEnableConfirm = false;
      distanceRadioVisible = false;
      viewModelResolveVolumeTypeDISTANCE = false;
      viewModelResolveVolumeTypeTIME = false;
      durationOptionVisibility = 0;
      distanceOptionVisibility = 0;
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      this.confirmButton.setEnabled(viewModelEnableConfirm);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      // The confirm listener and the distance radio's visibility share the 0x88 group because both
      // come from the same view model read.
      CommonViewBindingAdapter.setDebouncedClickListener(this.confirmButton, viewModelOnConfirmClickedAndroidViewViewOnClickListener, (Long) null);
      CommonViewBindingAdapter.setVisible(this.distanceRadio, distanceRadioVisible);
    }
    if ((dirtyFlags & 0xa8L) != 0) {
      this.distanceOption.getRoot().setVisibility(distanceOptionVisibility);
      this.durationOption.getRoot().setVisibility(durationOptionVisibility);
      CompoundButtonBindingAdapter.setChecked(this.distanceRadio, viewModelResolveVolumeTypeDISTANCE);
      CompoundButtonBindingAdapter.setChecked(this.timeRadio, viewModelResolveVolumeTypeTIME);
    }
    if ((dirtyFlags & 0x98L) != 0) {
      this.distanceOption.setListener(viewModelSummary);
    }
    if ((dirtyFlags & 0x8cL) != 0) {
      this.durationOption.setViewModel(viewModelDurationSection);
    }
    // The radio listeners never change, so they are attached only on a full bind.
    if ((dirtyFlags & 0x80L) != 0) {
      CommonViewBindingAdapter.setDebouncedClickListener(this.distanceRadio, mCallback11, (Long) null);
      CommonViewBindingAdapter.setDebouncedClickListener(this.timeRadio, mCallback12, (Long) null);
    }
    // The included pickers execute after their variables and visibility are set here, so they bind
    // against the new values in the same pass.
    executeBindingsOn(distanceOption);
    executeBindingsOn(durationOption);
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, View view) {
    // Other source ids, and any click while the view model is null, are ignored.
    if (sourceId != 1) {
      if (sourceId == 2) {
        CustomizePickerViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.onVolumeTypeSelected(VolumeType.DISTANCE);
        }
      }
    } else {
      CustomizePickerViewModel viewModel = this.mViewModel;
      if (viewModel != null) {
        viewModel.onVolumeTypeSelected(VolumeType.TIME);
      }
    }
  }

      /* flag mapping
          flag 0 (0x1L): durationOption
          flag 1 (0x2L): distanceOption
          flag 2 (0x4L): viewModel.getDurationSection()
          flag 3 (0x8L): viewModel
          flag 4 (0x10L): viewModel.getSummary()
          flag 5 (0x20L): viewModel field 11
          flag 6 (0x40L): viewModel field 47
          flag 7 (0x80L): null
          flag 8 (0x100L): viewModel.resolveVolumeType() != VolumeType.DISTANCE
          flag 9 (0x200L): viewModel.resolveVolumeType() == VolumeType.DISTANCE
          flag 10 (0x400L): viewModel.resolveVolumeType() != VolumeType.TIME
          flag 11 (0x800L): viewModel.resolveVolumeType() == VolumeType.TIME
      flag mapping end*/
      public static class CustomizePickerOnClickListener implements View.OnClickListener{
          private CustomizePickerViewModel viewModel;
          public CustomizePickerOnClickListener wrap(CustomizePickerViewModel value) {
              this.viewModel = value;
              return value == null ? null : this;
          }
          @Override
          public void onClick(View arg0) {
              viewModel.onConfirmClicked(arg0);
          }
      }
}
