package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings that expose a DurationFilter. Subclasses store it in mFilter through
 * setFilter.
 */
public abstract class FilterBinding extends ViewDataBinding {
  protected com.torlelia.android.vi.home.filter.DurationFilter mFilter;

  public abstract void setFilter(com.torlelia.android.vi.home.filter.DurationFilter Filter);

  protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The title view is fixed at construction and never reassigned.
    this.titleView = titleView;
  }
  public final TextView titleView;
}
