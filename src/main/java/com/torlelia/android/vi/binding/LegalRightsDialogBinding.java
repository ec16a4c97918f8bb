/*
 * Declares the abstract binding for the legal-rights dialog layout, exposing its button, image,
 * root, title and web view as public fields. A concrete subclass implements setViewModel, and
 * getViewModel returns whatever that subclass stored. The inflate methods build the layout without
 * a parent through the data-binding library.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.factory.LegalRightsViewModel;

public abstract class LegalRightsDialogBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView image;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final WebView webview;

  /**
   * Written by the subclass's setViewModel and read by getViewModel.
   */
  protected LegalRightsViewModel viewModel;

  protected LegalRightsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView image, ConstraintLayout rootLayout, TextView titleText,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.image = image;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.webview = webview;
  }

  /**
   * Implementations are expected to store the value in viewModel and schedule a rebind.
   */
  public abstract void setViewModel(LegalRightsViewModel viewModel);

  public LegalRightsViewModel getViewModel() {
    return viewModel;
  }

  public static LegalRightsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LegalRightsDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned tree is unattached, because the parent is null and attachToParent is false.
    return (LegalRightsDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.legal_rights_dialog, null, false, component);
  }
}
