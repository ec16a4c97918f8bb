/*
 * Fills a two-column grid with the items of a statistics page. setViewModel stores the page in the
 * field inherited from ViewModelBinding and requests a rebind. executeBindings then reads the
 * page's itemBinding and items fields and hands them to the binding-collection adapter for the
 * grid. The page is not observed, so later changes to those fields show only after another
 * setViewModel or invalidateAll.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.widget.ExpandedGridView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class GridBinding extends ViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ExpandedGridView gridView;

    /**
     * Bit 1 marks a new page and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public GridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

        );

        this.gridView = (ExpandedGridView) bindings[0];

        this.gridView.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Bit 2 is the only bit that sets the column count. The count is therefore applied
            // here and not on page changes.
            mDirtyFlags = 2L;

        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object data) {

        boolean variableSet = true;

        // Only variable id 104 is accepted, and other ids return false.
        if (104 == variableId) {

            setViewModel((com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages.StatisticsPage) data);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setViewModel(com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages.StatisticsPage viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {

            mDirtyFlags |= 1L;

        }

        notifyPropertyChanged(104);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages.StatisticsPage viewModel = this.viewModel;

        ItemBinding viewModelItemBinding = null;

        List<com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProvider.StatisticsItem> viewModelItems = null;

        if ((dirtyFlags & 3L) != 0) {

            if (viewModel != null) {

                // These are read as fields, not through getters. A null page leaves both null, and
                // the nulls are passed to the adapter.
                viewModelItemBinding = viewModel.itemBinding;

                viewModelItems = viewModel.items;

            }

        }

        // Example: when only bit 1 is pending, 1 & 2 is 0, so the column count is not reapplied,
        // while 1 & 3 is 1, so the adapter is updated.
        if ((dirtyFlags & 2L) != 0) {

            GridViewBindingAdapter.setColumnCount(this.gridView, 2);

        }

        if ((dirtyFlags & 3L) != 0) {

            // The item type count, custom adapter, item ids and enabled callback are passed as
            // null, and the drop-down layout is passed as 0.
            BindingCollectionAdapters.setAdapter(this.gridView, viewModelItemBinding, (Integer) null, viewModelItems,
                    (BindingListViewAdapter) null, 0,
                    (BindingListViewAdapter.ItemIds) null,
                    (BindingListViewAdapter.ItemIsEnabled) null);

        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

}
