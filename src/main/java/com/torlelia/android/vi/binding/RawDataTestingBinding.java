/*
 * Abstract binding for the raw-data testing settings layout. It exposes five ViClearEditText
 * inputs and two ViSwitchToggle switches as public final fields, holds a RawDataPresenter and
 * offers static inflation. The concrete subclass fills the fields from the inflated hierarchy and
 * implements setViewModel.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.settings.hrtable.RawDataPresenter;
import com.torlelia.android.vi.widget.old.ViClearEditText;
import com.torlelia.android.vi.widget.old.ViSwitchToggle;

public abstract class RawDataTestingBinding extends ViewDataBinding {
  @NonNull
  public final ViClearEditText rawDataDefault;

  @NonNull
  public final ViSwitchToggle rawDataEnabled;

  @NonNull
  public final ViClearEditText rawDataIndoorRun;

  @NonNull
  public final ViClearEditText rawDataOffTraining;

  @NonNull
  public final ViClearEditText rawDataPort;

  @NonNull
  public final ViClearEditText rawDataServer;

  @NonNull
  public final ViSwitchToggle userOverride;

  /**
   * Presenter most recently passed to setViewModel; may be null.
   */
  protected RawDataPresenter mViewModel;

  protected RawDataTestingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViClearEditText rawDataDefault, ViSwitchToggle rawDataEnabled,
      ViClearEditText rawDataIndoorRun, ViClearEditText rawDataOffTraining,
      ViClearEditText rawDataPort, ViClearEditText rawDataServer, ViSwitchToggle userOverride) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rawDataDefault = rawDataDefault;
    this.rawDataEnabled = rawDataEnabled;
    this.rawDataIndoorRun = rawDataIndoorRun;
    this.rawDataOffTraining = rawDataOffTraining;
    this.rawDataPort = rawDataPort;
    this.rawDataServer = rawDataServer;
    this.userOverride = userOverride;
  }

  public abstract void setViewModel(@Nullable RawDataPresenter viewModel);

  @NonNull
  public static RawDataTestingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component, which is null unless the app installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawDataTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the root to a
    // hierarchy itself. The result is cast to this abstract type.
    return (RawDataTestingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_raw_data_testing, null, false, component);
  }
}
