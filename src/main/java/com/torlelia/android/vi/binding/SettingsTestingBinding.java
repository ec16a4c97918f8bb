/*
 * Abstract binding for the settings testing layout. It exposes the auto-pause SwitchButton and the
 * speed Spinner publicly and holds a SettingsPresenter. Static inflate methods build it from
 * R.layout.settings_testing, and the concrete subclass wires the remaining views.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.settings.hrtable.SettingsPresenter;

public abstract class SettingsTestingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final Spinner spinner;

  /**
   * Current presenter, replaced by setViewModel, which the subclass also uses to trigger a rebind.
   */
  protected SettingsPresenter mViewModel;

  protected SettingsTestingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton switchButton, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.spinner = spinner;
  }

  public abstract void setViewModel(@Nullable SettingsPresenter viewModel);

  @NonNull
  public static SettingsTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the root view; the
    // default-component overload above delegates here.
    return (SettingsTestingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_testing, null, false, component);
  }
}
