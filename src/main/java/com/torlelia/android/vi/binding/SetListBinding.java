/*
 * Binds an AchievementsViewModel.Page to an ExpandedGridView that lists the page's achievements in
 * two columns. setSetModel, or setVariable with id 104, stores the page and sets dirty bit 0x1.
 * executeBindings reads the achievements list and the item binding and hands both to the
 * bindingcollectionadapter2 setAdapter method. The fixed column count is applied only on a full
 * refresh (bit 0x2).
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.widget.ExpandedGridView;

public class SetListBinding extends SetListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ExpandedGridView gridView;

    private long dirtyFlags = -1;

    public SetListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has a single mapped view, the grid in slot 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SetListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.gridView = (com.torlelia.android.vi.widget.ExpandedGridView) bindings[0];
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit and the only case in which the column count is set; 0x1
            // marks a new page.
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
        // 104 is the only variable id this binding accepts; other ids return false.
        if (104 == variableId) {
            setSetModel((com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Page) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSetModel(com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Page viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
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
        com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Page viewModel = this.viewModel;

        java.util.List<com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Achievement> viewModelGetAchievements = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelGetItemBinding = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null page leaves both locals null, so setAdapter receives a null item binding
                // and a null list.
                if (viewModel != null) {
                    // read viewModel.achievements
                    viewModelGetAchievements = viewModel.getAchievements();
                    // read viewModel.itemBinding
                    viewModelGetItemBinding = viewModel.getItemBinding();
                }
        }
        // The value 2 does not depend on the page, so it is set on a full refresh and not on each
        // setSetModel.
        if ((dirtyFlags & 0x2L) != 0) {
            com.torlelia.android.vi.binding.GridViewBindingAdapter.setColumnCount(this.gridView, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The nulls fill the Integer, BindingListViewAdapter, ItemIds and ItemIsEnabled
            // arguments, and 0 the int argument.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.gridView, viewModelGetItemBinding, (java.lang.Integer) null, viewModelGetAchievements, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter) null, 0, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIsEnabled) null);
        }
    }
}
