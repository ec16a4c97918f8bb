/*
 * Holds a typed reference to a home list item's action button, plus the HomeItemViewModel slot
 * that HomeItemBindingImpl fills and uses for the button's click.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.HomeItemViewModel;
import com.torlelia.android.vi.widget.v2.DrawableCenterButton;

public abstract class HomeItemBinding extends ViewDataBinding {
  public final DrawableCenterButton actionButton;

  protected HomeItemViewModel mViewModel;

  protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableCenterButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
