/*
 * Abstract data-binding base for the settings_ota layout. It holds the OtaViewModel for subclasses
 * and creates bindings by inflating that layout.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.settings.ota.OtaViewModel;

public abstract class SettingsOtaBinding extends ViewDataBinding {
  protected OtaViewModel mViewModel;

  protected SettingsOtaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(OtaViewModel viewModel);

  public static SettingsOtaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsOtaBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the root view to
    // its own container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_ota, null, false, component);
  }
}
