/*
 * Abstract base for a two-text row bound to a ProfileViewModel2.StatItem. It holds primaryText,
 * secondaryText and the item, and it declares no setter, so each subclass defines how the item is
 * set.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  public final TextView primaryText;
  public final TextView secondaryText;
  protected com.torlelia.android.vi.profile.ProfileViewModel2.StatItem mItem;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView primaryText
      , TextView secondaryText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
