/*
 * Ties a page indicator to a ViewPager inside a linear container. The constructor captures the
 * three views and calls invalidateAll, which sets bit 0x2. The next executeBindings then passes
 * both views to PageIndicatorBinder.bind. The ActivePointsBinder model is only stored; it neither
 * sets a dirty bit nor registers an observer.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlelia.android.component.R;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public class RatingPagerBinding extends PagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The pager is located by resource id and placed at index 2. The container at 0 and the
        // indicator at 1 fill the rest of the 3 slots requested from mapBindings.
        sViewsWithIds.put(R.id.pager, 2);
    }

    private final LinearLayout pagerContainer;
    private final ExtensiblePageIndicator pageIndicator;
    private long dirtyFlags = -1;
    
    public RatingPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RatingPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has no case to handle and always returns false.
        super(bindingComponent, root, 0
            , (ViewPager) bindings[(2)]
            );
            this.pagerContainer = (LinearLayout) bindings[(0)];
        this.pagerContainer.setTag(null);
        this.pageIndicator = (ExtensiblePageIndicator) bindings[(1)];
        this.pageIndicator.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setPagerViewModel((com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPagerViewModel(@Nullable com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder ViewModel) {
        // Only stores the model: it sets no dirty bit, sends no notification and requests no
        // rebind.
        this.viewModel = ViewModel;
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

        // Bit 0x2 is set only by invalidateAll, so the indicator is bound on the first pass and
        // again after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
                com.torlelia.android.vi.binding.PageIndicatorBinder.bind(this.pageIndicator, this.pager);
        }
    }
}
