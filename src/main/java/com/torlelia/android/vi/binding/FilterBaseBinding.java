/*
 * A shared base that adds the protected DistanceOption field, which subclass setters store and
 * their executeBindings passes read.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FilterBaseBinding extends ViewDataBinding {
    protected com.torlelia.android.vi.home.filter.DistanceOption filter;
    protected FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
