/*
 * Base binding for one split row; it holds no view references, only the SplitRow entry that
 * subclasses render into their own text views.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSplitEntryBinding extends ViewDataBinding {
    // variables
    protected com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel.SplitRow mEntry;


    protected BaseSplitEntryBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
