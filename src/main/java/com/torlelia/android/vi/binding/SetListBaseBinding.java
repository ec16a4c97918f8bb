/*
 * Abstract base binding that holds one AchievementsViewModel.Page for subclasses that render that
 * page; it declares no views of its own.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SetListBaseBinding extends ViewDataBinding {

    protected com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Page viewModel;

    protected SetListBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
