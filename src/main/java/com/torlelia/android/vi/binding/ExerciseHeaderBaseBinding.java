/*
 * Abstract base binding that holds one AchievementsViewModel.Achievement for subclasses to render;
 * its constructor only passes its arguments on to ViewDataBinding.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExerciseHeaderBaseBinding extends ViewDataBinding {

    protected com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Achievement viewModel;

    protected ExerciseHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
