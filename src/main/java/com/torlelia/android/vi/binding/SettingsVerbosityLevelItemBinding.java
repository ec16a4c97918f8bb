/*
 * Abstract binding for one verbosity list row, holding a CheckBox, two TextViews and the row's
 * VerbosityItemViewModel. It declares no setter or inflate method of its own.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.settings.verbosity.VerbosityViewModel;

public abstract class SettingsVerbosityLevelItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Row model; null until assigned, since nothing in this class sets it.
   */
  protected VerbosityViewModel.VerbosityItemViewModel mViewModel;

  protected SettingsVerbosityLevelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
