package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a DurationOption in filter for subclasses. The title view is fixed at
 * construction.
 */
public abstract class FilterSectionBinding extends ViewDataBinding {
  protected com.torlelia.android.vi.home.filter.DurationOption filter;

  protected FilterSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
  public final TextView titleView;
}
