/*
 * Abstract base for the achievements pager binding. It exposes the ExpandedViewPager, keeps an
 * AchievementsViewModel, and declares setViewModel so code holding this type can hand over the
 * model that subclasses bind.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.widget.ExpandedViewPager;

public abstract class WorkoutDetailsPagerBaseBinding extends ViewDataBinding {

    public final ExpandedViewPager viewPager;

    protected com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel viewModel;

    protected WorkoutDetailsPagerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ExpandedViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
    /**
     * Subclasses store the model and request a rebind; WorkoutDetailsPagerBinding does so with
     * dirty bit 0x1.
     */
    public abstract void setViewModel(com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel viewModel);
}
