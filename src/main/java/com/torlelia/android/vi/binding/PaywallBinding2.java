/*
 * Abstract binding base for a paywall layout with price, title, subtitle and footer text views and
 * a footer ConstraintLayout. It holds a ProductCard and a PaywallViewModel for a subclass to bind.
 * The constructor only stores the view references it is given.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.paywall.PaywallViewModel;
import com.torlelia.android.vi.paywall.ProductCard;

public abstract class PaywallBinding2 extends ViewDataBinding {
  protected ProductCard viewModel;

  protected PaywallViewModel planModel;

  public final TextView priceText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  protected PaywallBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText, TextView titleText, TextView subtitleText,
      ConstraintLayout footerLayout, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }
}
