/*
 * Declares a binding base that exposes a ViewPager and stores an ActivePointsBinder model, set
 * through the abstract setPagerViewModel.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBinding extends ViewDataBinding {
@NonNull
    public final ViewPager pager;
    protected  com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder viewModel;
    
    /**
     * The pager is passed in by the subclass and assigned once.
     */
    protected PagerBinding(Object bindingComponent, View root, int localFieldCount
        , ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
    }
    public abstract void setPagerViewModel(@Nullable com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder ViewModel);
}
