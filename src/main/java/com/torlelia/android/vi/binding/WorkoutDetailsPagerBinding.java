/*
 * Binds an AchievementsViewModel to an ExpandedViewPager and an ExtensiblePageIndicator.
 * setViewModel, or setVariable with id 101, stores the model and sets bit 0x1. executeBindings
 * reads the model's pages and item binding and gives them to the bindingcollectionadapter2 pager
 * adapter. On a full refresh (bit 0x2) it also links the indicator to the pager.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public class WorkoutDetailsPagerBinding extends WorkoutDetailsPagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout linearLayout;
    private final ExtensiblePageIndicator pageIndicator;

    private long dirtyFlags = -1;

    public WorkoutDetailsPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three mapped slots: the root LinearLayout at 0, the pager at 1 and the indicator at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WorkoutDetailsPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.torlelia.android.vi.widget.ExpandedViewPager) bindings[1]
        );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.pageIndicator = (com.merhold.extensiblepageindicator.ExtensiblePageIndicator) bindings[2];
        this.pageIndicator.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh and 0x1 a new model; both pass the 0x3 test in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // No observer is registered on the model (local field count 0), so only setViewModel
            // or invalidateAll start a new pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel viewModel = this.viewModel;

        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelGetItemBinding = null;
        java.util.List<com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Page> viewModelGetPages = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the item binding and the pages null, and both nulls are
                // passed to setAdapter.
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelGetItemBinding = viewModel.getItemBinding();
                    // read viewModel.pages
                    viewModelGetPages = viewModel.getPages();
                }
        }
        // Linking uses only the two views and not the model, so it runs on a full refresh and not
        // on setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
            com.torlelia.android.vi.binding.PageIndicatorBinder.bind(this.pageIndicator, this.viewPager);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The two nulls fill the BindingViewPagerAdapter and PageTitles arguments.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.viewPager, viewModelGetItemBinding, viewModelGetPages, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null);
        }
    }
}
