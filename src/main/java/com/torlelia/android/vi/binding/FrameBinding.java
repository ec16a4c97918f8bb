/*
 * Abstract base for layouts that bind a ProfileViewModel2. It holds the googleFitContainer view
 * and the current item, and leaves it to each subclass's setItem to store the item and schedule a
 * rebind.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
  public final FrameLayout googleFitContainer;
  protected com.torlelia.android.vi.profile.ProfileViewModel2 mItem;

  protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout googleFitContainer
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googleFitContainer = googleFitContainer;
  }
  public abstract void setItem(com.torlelia.android.vi.profile.ProfileViewModel2 Item);
}
