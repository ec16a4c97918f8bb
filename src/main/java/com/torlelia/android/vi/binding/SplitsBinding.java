/*
 * Binds a SplitsViewModel to the splits section: a RecyclerView of visible split rows, a button
 * that toggles between more and fewer rows, a container whose visibility follows canShowSplits,
 * and a spacer that takes the button's place. setSplits registers the model as observable slot 0
 * and sets bit 0x1; a notification with field ID 0 from the model sets the same bit.
 * executeBindings then recomputes every value from the model in one pass. The linear layout
 * manager is installed only on a full invalidation, bit 0x2.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;

public class SplitsBinding extends BaseSplitsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final Space mboundView4;
    // variables
    private com.torlelia.android.vi.binding.SplitsBinding.SplitsClickListener mClickListener;

    public SplitsBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped by tag: the root layout at 0, the inner container at 1, the list
        // at 2, the button at 3 and the spacer at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SplitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for observing the model; the button and list go to
        // the base class's public fields.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (Space) bindings[4];
        this.mboundView4.setTag(null);
        this.splitsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both the 0x3 and 0x2 masks, so a full invalidation rebinds
                // everything and also installs the layout manager.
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
        // Only variable ID 101 is accepted and routed to setSplits.
        if (101 == variableId) {
            setSplits((com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSplits(com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel Splits) {
        // Moves observation slot 0 to the new model, so its later change notifications reach
        // onChangeSplits.
        updateRegistration(0, Splits);
        this.mSplits = Splits;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSplits((com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplits(com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel Splits, int fieldId) {
        // Only field ID 0 marks the binding dirty; a notification for any other field returns
        // false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change arriving during this
        // pass sets bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String splitsRichButtonText = null;
        boolean splitsCanShowSplits = false;
        boolean splitsHasMoreSplits = false;
        boolean splitsExpanded = false;
        // the spacer is shown when the button is hidden
        boolean splitsHasNoMoreSplits = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBindingViewModelItemBinding = null;
        com.torlelia.android.vi.binding.SplitsBinding.SplitsClickListener androidxDatabindingViewDataBindingSafeUnboxSplitsAndroidViewViewOnClickListener = null;
        com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel splits = mSplits;
        java.util.List splitsVisibleSplits = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: setVisible gets false for the
                // button and container and true for the spacer. The button text is show-more, and
                // the list gets a null item binding and null items.
                if (splits != null) {
                    // read splits.canShowSplits
                    splitsCanShowSplits = splits.canShowSplits();
                    // read (splits) ? splits::toggleExpanded : null
                    androidxDatabindingViewDataBindingSafeUnboxSplitsAndroidViewViewOnClickListener = (mClickListener == null) ? (mClickListener = new com.torlelia.android.vi.binding.SplitsBinding.SplitsClickListener()) : mClickListener;
                    androidxDatabindingViewDataBindingSafeUnboxSplitsAndroidViewViewOnClickListener = androidxDatabindingViewDataBindingSafeUnboxSplitsAndroidViewViewOnClickListener.withSplits(splits);
                    // read splits.itemBinding
                    itemBindingViewModelItemBinding = splits.itemBinding;
                    // read splits.visibleSplits
                    splitsVisibleSplits = splits.visibleSplits;
                    // read splits.expanded
                    splitsExpanded = splits.expanded;
                    // read splits.hasMoreSplits
                    splitsHasMoreSplits = splits.hasMoreSplits();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(splitsExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: expanded true gives the show-fewer text and false gives the show-more
                // text, both read through the button's resources.
                if (splitsExpanded) {
                    splitsRichButtonText = this.button.getResources().getString(R.string.workout_details_splits_show_fewer);
                }
                else {
                    splitsRichButtonText = this.button.getResources().getString(R.string.workout_details_splits_show_more);
                }
                // This is the negation of hasMoreSplits, so exactly one of the button and the
                // spacer gets true in setVisible.
                if (!splitsHasMoreSplits) {
                    splitsHasNoMoreSplits = true;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, splitsRichButtonText);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setVisible(this.button, splitsHasMoreSplits);
            // Without a model the listener stays null, so the button gets a null listener.
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.button, androidxDatabindingViewDataBindingSafeUnboxSplitsAndroidViewViewOnClickListener, (Long) null);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setVisible(this.mboundView1, splitsCanShowSplits);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setVisible(this.mboundView4, splitsHasNoMoreSplits);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.splitsList, itemBindingViewModelItemBinding, splitsVisibleSplits,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Bit 0x2 is set only by invalidateAll, so the constructor's call installs the linear
        // layout manager; setSplits and model notifications do not.
        if ((dirtyFlags & 0x2L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.splitsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
    }
    // Listener Stub Implementations
    public static class SplitsClickListener implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel value;
        public SplitsClickListener withSplits(com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel value) {
            this.value = value;
            // A null model yields no listener rather than one that would call toggleExpanded on
            // null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleExpanded(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splits
        flag 1 (0x2L): null
        flag 2 (0x4L): !splits.expanded
        flag 3 (0x8L): splits.expanded
    flag mapping end*/
}
