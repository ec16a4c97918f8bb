/*
 * Holds the views of a list item, an icon and a label inside a container, plus the goal item and
 * click handler that a subclass binds to them. The constructor stores the three views and passes
 * the observable field count on to ViewDataBinding.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.results.factory.FitnessGoalItem;
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
  protected FitnessGoalItem item;

  protected FitnessGoalViewModel.ItemsHandler handler;

  public final ImageView icon;

  public final ConstraintLayout container;

  public final TextView label;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }
}
