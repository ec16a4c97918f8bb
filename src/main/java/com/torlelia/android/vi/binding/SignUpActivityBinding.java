/*
 * Abstract binding base for the sign-up screen layout. It holds public references to the spinner,
 * buttons, text fields, progress bar, scroll view and an included header binding, plus the
 * SignUpViewModel a subclass binds. The inflate methods inflate R.layout.sign_up_activity without
 * a parent, through the default binding component or one passed in. They return the binding the
 * data binding runtime creates for that layout.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.signup.SignUpViewModel;
import com.torlelia.android.vi.widget.v2.DrawableCenterButton;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

public abstract class SignUpActivityBinding extends ViewDataBinding {
  public final Spinner spinner;

  public final FrameLayout contentFrame;

  public final TextView labelText;

  public final DrawableCenterButton continueButton;

  public final Button nextButton;

  protected SignUpViewModel viewModel;

  protected SignUpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner, FrameLayout contentFrame, TextView labelText,
      DrawableCenterButton continueButton, Button nextButton, SetupItemBinding toolbarHeader,
      ViEditTextWithLabel username, TextView hintLabel, EditText phoneNumber, ProgressBar progress,
      ScrollView scrollView, TextView stepLabel, ViEditTextWithLabel password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.contentFrame = contentFrame;
    this.labelText = labelText;
    this.continueButton = continueButton;
    this.nextButton = nextButton;
    this.toolbarHeader = toolbarHeader;
    // Makes this binding the container of the included header binding, so the header is handled as
    // part of this screen. It must follow the assignment above, which supplies the reference.
    setContainedBinding(this.toolbarHeader);
    this.username = username;
    this.hintLabel = hintLabel;
    this.phoneNumber = phoneNumber;
    this.progress = progress;
    this.scrollView = scrollView;
    this.stepLabel = stepLabel;
    this.password = password;
  }

  public final SetupItemBinding toolbarHeader;

  public final ViEditTextWithLabel username;

  public final TextView hintLabel;

  public final EditText phoneNumber;

  public final ProgressBar progress;

  public final ScrollView scrollView;

  public final TextView stepLabel;

  public final ViEditTextWithLabel password;

  public static SignUpActivityBinding inflate(LayoutInflater inflater) {
    // Delegates with the default component that was registered through DataBindingUtil, if any.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach false means the caller adds the root view itself, for example with
    // setContentView(binding.getRoot()).
    return (SignUpActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_up_activity, null, false, component);
  }
}
