/*
 * Declares the abstract binding for the login layout, exposing its frame, texts, buttons, two
 * labelled edit fields, a progress bar and an included toolbar binding. The constructor links the
 * included binding to this one, and the inflate methods inflate the login layout without a parent
 * through the data-binding library. The view model field is protected and has no accessor at this
 * level.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.login.LoginViewModel;
import com.torlelia.android.vi.widget.v2.DrawableCenterButton;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

public abstract class LoginActivityBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  public final TextView headerText;

  public final DrawableCenterButton loginButton;

  public final TextView footerText;

  public final Button signUpButton;

  /**
   * A nested binding for an included layout, not a plain view, so it has its own variables and
   * pass.
   */
  public final SetupItemBinding includedToolbar;

  public final ViEditTextWithLabel username;

  public final ProgressBar progressBar;

  public final ViEditTextWithLabel password;

  protected LoginViewModel viewModel;

  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, TextView headerText, DrawableCenterButton loginButton,
      TextView footerText, Button signUpButton, SetupItemBinding includedToolbar,
      ViEditTextWithLabel username, ProgressBar progressBar,
      ViEditTextWithLabel password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.headerText = headerText;
    this.loginButton = loginButton;
    this.footerText = footerText;
    this.signUpButton = signUpButton;
    this.includedToolbar = includedToolbar;
    // Registers the included binding as a child of this one, so it is driven as part of this
    // binding's pass rather than on its own schedule.
    setContainedBinding(this.includedToolbar);
    this.username = username;
    this.progressBar = progressBar;
    this.password = password;
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToParent false returns an unattached root that the caller must
    // place.
    return (LoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }
}
