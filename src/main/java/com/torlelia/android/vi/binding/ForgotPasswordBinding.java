/*
 * Typed holder for the views of the forgot-password layout. A concrete subclass passes each view
 * to the constructor, and the static inflate methods build the layout and cast the result to this
 * type. The view model sits in a protected field so the subclass can read it while binding.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.login.ForgotPasswordViewModel;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

  public final TextView labelText;

  public final TextView descriptionText;

  public final TextView signInText;

  public final Button sendButton;

  protected ForgotPasswordViewModel mViewModel;

  public final SetupItemBinding onboardingHeader;

  public final ViEditTextWithLabel emailInput;

  protected ForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelText, TextView descriptionText, TextView signInText,
      Button sendButton, SetupItemBinding onboardingHeader, ViEditTextWithLabel emailInput) {
    super(_bindingComponent, _root, _localFieldCount);

    this.labelText = labelText;

    this.descriptionText = descriptionText;

    this.signInText = signInText;

    this.sendButton = sendButton;

    this.onboardingHeader = onboardingHeader;
    // Links the included header binding to this one as its container, so the subclass can drive
    // the header from its own bind pass.
    setContainedBinding(this.onboardingHeader);

    this.emailInput = emailInput;
  }

  public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (ForgotPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.forgot_password_activity,
        null, false, component);
  }
}
