/*
 * Abstract base for a list layout bound to a ProfileViewModel2. It holds the RecyclerView, its
 * title TextView and the current item, and each subclass's setItem decides how the item is
 * observed and rebound.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {
  public final RecyclerView list;
  public final TextView titleText;
  protected com.torlelia.android.vi.profile.ProfileViewModel2 mItem;

  protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView list
      , TextView titleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.titleText = titleText;
  }
  public abstract void setItem(com.torlelia.android.vi.profile.ProfileViewModel2 Item);
}
