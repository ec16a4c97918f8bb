/*
 * Holds the typed views for one fitness-level row, a ConstraintLayout container and its title,
 * plus the item it shows and the click listener it reports to, both filled in by
 * FirstRunItemBindingImpl.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelViewModel;
import com.torlelia.android.vi.setup.firstrun.CuratedFitnessLevelItem;

public abstract class FirstRunItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView title;

  protected CuratedFitnessLevelItem mItemModel;

  /**
   * Receives the row's item when the container is clicked.
   */
  protected CuratedFirstRunFitnessLevelViewModel.OnItemClickListener mStepModel;

  protected FirstRunItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }
}
