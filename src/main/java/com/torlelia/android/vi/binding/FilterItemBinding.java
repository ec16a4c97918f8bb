/*
 * Declares the binding for a distance filter row. It exposes the row's description text view and
 * holds the DistanceFilter that a concrete subclass binds through setFilterItem, which accepts
 * null.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.vi.home.filter.DistanceFilter;

public abstract class FilterItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView description;

    protected DistanceFilter filterItem;

    protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
    }
    public abstract void setFilterItem(@Nullable DistanceFilter viewModel);

}
