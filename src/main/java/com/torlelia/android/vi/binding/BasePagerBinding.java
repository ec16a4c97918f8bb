/*
 * Base binding for a layout built around an ExpandedViewPager, driven by a StatisticsPages model
 * that subclasses keep in mViewModel and bind in setViewModel.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.widget.ExpandedViewPager;

public abstract class BasePagerBinding extends ViewDataBinding {
    // views
    public final ExpandedViewPager pager;
    // variables
    protected com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages mViewModel;


    protected BasePagerBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , ExpandedViewPager pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
    /**
     * Subclasses bind the given model's page layout and page list to the pager.
     */
    public abstract void setViewModel(com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages ViewModel);
}
