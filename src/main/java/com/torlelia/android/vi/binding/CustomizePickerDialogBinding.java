/*
 * Holds the typed view references for the customize picker dialog layout, and the view model slot
 * that the concrete binding fills in. The static inflate methods build the layout through the data
 * binding runtime, which returns the generated implementation cast to this type. Callers then pass
 * a CustomizePickerViewModel to setViewModel so the views can be bound.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.preworkout.customize.CustomizePickerViewModel;

public abstract class CustomizePickerDialogBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final NumberPickerBinding distanceOption;

  public final PickerRowBaseBinding durationOption;

  public final RadioButton distanceRadio;

  public final RadioButton timeRadio;

  public final FrameLayout pickerContainer;

  protected CustomizePickerViewModel mViewModel;

  protected CustomizePickerDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, NumberPickerBinding distanceOption,
      PickerRowBaseBinding durationOption, RadioButton distanceRadio, RadioButton timeRadio,
      FrameLayout pickerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.distanceOption = distanceOption;
    // Marks each included picker layout's binding as contained by this one, as the data binding
    // runtime expects for include tags.
    setContainedBinding(this.distanceOption);
    this.durationOption = durationOption;
    setContainedBinding(this.durationOption);
    this.distanceRadio = distanceRadio;
    this.timeRadio = timeRadio;
    this.pickerContainer = pickerContainer;
  }

  public abstract void setViewModel(CustomizePickerViewModel viewModel);

  public CustomizePickerViewModel getViewModel() {
    return mViewModel;
  }

  public static CustomizePickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizePickerDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a window
    // or container itself.
    return (CustomizePickerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customize_picker_dialog, null, false, component);
  }
}
