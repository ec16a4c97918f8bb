/*
 * Holds the check icon and label of a selectable name row, plus the name item and click listener
 * that a subclass binds to them. The constructor stores the two views and passes the observable
 * field count on.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.setup.name.NameItem;
import com.torlelia.android.vi.setup.name.NicknameViewModel;

public abstract class RoundCheckItemBinding extends ViewDataBinding {
  protected NameItem item;

  protected NicknameViewModel.ItemClickListener handler;

  public final ImageView checkIcon;

  public final TextView label;

  protected RoundCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.label = label;
  }
}
