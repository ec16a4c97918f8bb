/*
 * Binds a StatisticsPages model to a layout of a LinearLayout root, an ExpandedViewPager and an
 * ExtensiblePageIndicator. setViewModel stores the model and sets dirty bit 0x1; invalidateAll
 * sets bit 0x2. On each rebind, executeBindings takes and clears the flags under the lock. When
 * either bit is set, it reads pageBinding and pages from the model and hands them to
 * BindingCollectionAdapters.setAdapter for the pager. The indicator is tied to the pager only on a
 * full invalidation.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.widget.ExpandedViewPager;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.util.List;

public class PagerBinding2 extends BasePagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final ExtensiblePageIndicator indicator;

    public PagerBinding2(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped by tag from the root: the LinearLayout at index 0, the pager at 1
        // and the indicator at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager at index 1 goes to the base class, which exposes it as the public pager field.
        super(bindingComponent, root, 0
            , (ExpandedViewPager) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.indicator = (ExtensiblePageIndicator) bindings[2];
        this.indicator.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing drops any pending 0x1, and nothing is lost,
                // because 0x2 alone still passes every mask, the indicator link included.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 101 is accepted and routed to setViewModel; other IDs return false.
        if (101 == variableId) {
            setViewModel((com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelPageBinding = null;
        List<com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages.StatisticsPage> viewModelPages = null;
        com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both values stay null, so the pager gets a null item binding
                // and a null page list.
                if (viewModel != null) {
                    // read ViewModel.pageBinding
                    viewModelPageBinding = viewModel.pageBinding;
                    // read ViewModel.pages
                    viewModelPages = viewModel.pages;
                }
        }
        // Bit 0x2 is set only by invalidateAll, so the constructor's call links the indicator to
        // the pager once; setViewModel by itself does not relink them.
        if ((dirtyFlags & 0x2L) != 0) {
            PageIndicatorBinder.bind(this.indicator, this.pager);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.pager, viewModelPageBinding, viewModelPages,
                    (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
