/*
 * Abstract base binding that holds only a protected statistics page field, which GridBinding's
 * setViewModel fills and its executeBindings reads.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBinding extends ViewDataBinding {
    protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages.StatisticsPage viewModel;
}
