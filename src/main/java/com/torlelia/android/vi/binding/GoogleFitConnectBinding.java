/*
 * Typed holder for the views of the Google Fit connect layout. A subclass supplies each view to
 * the constructor, and the static inflate methods build the layout and cast the result to this
 * type. The view model is kept in a protected field for the subclass's bind pass.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.googlefit.GoogleFitConnectViewModel;

public abstract class GoogleFitConnectBinding extends ViewDataBinding {

  public final Button connectButton;

  public final Button skipButton;

  public final TextView titleText;

  public final ImageView iconImage;

  protected GoogleFitConnectViewModel mViewModel;

  public final SetupItemBinding onboardingHeader;

  public final TextView descriptionText;

  protected GoogleFitConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button connectButton, Button skipButton, TextView titleText,
      ImageView iconImage, SetupItemBinding onboardingHeader, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);

    this.connectButton = connectButton;

    this.skipButton = skipButton;

    this.titleText = titleText;

    this.iconImage = iconImage;

    this.onboardingHeader = onboardingHeader;
    // Ties the included header binding to this binding as its container.
    setContainedBinding(this.onboardingHeader);

    this.descriptionText = descriptionText;
  }

  public static GoogleFitConnectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoogleFitConnectBinding inflate(LayoutInflater inflater, Object component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to the hierarchy.
    return (GoogleFitConnectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.google_fit_connect_activity,
        null, false, component);
  }
}
