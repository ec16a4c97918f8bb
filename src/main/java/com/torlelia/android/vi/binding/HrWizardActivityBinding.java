/*
 * Declares the views of the heart rate wizard's host screen: a frame container and a title text.
 * It also declares a slot for the HrWizardViewModel. inflate() builds hr_wizard_activity with no
 * parent, so the caller places the detached root itself.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.hrwizard.HrWizardViewModel;

public abstract class HrWizardActivityBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  public final TextView titleText;

  /**
   * Protected and with no setter here, so only a subclass can assign it.
   */
  protected HrWizardViewModel wizardPresenter;

  protected HrWizardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
  }

  public static HrWizardActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrWizardActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false for attach give a root with no parent; the cast throws if the layout
    // maps to a binding class that does not extend this one.
    return (HrWizardActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hr_wizard_activity, null, false, component);
  }
}
