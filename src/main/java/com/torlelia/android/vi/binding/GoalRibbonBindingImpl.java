/*
 * Binds a layout holding a ribbon header and a RecyclerView of fitness goals to a view model. The
 * outer view model arrives through setViewModel, and each binding pass reads the nested view model
 * from it, observes that nested object and hands its item binding and item list to the list's
 * adapter. Changes to either object only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates the views they cover.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public class GoalRibbonBindingImpl extends AccountFitnessGoalActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header is looked up by id, into slot 2. Slot 0 is the root and slot 1 the goal
        // list, and both are found by their binding tags.
        sViewsWithIds.put(R.id.header, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GoalRibbonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is told to expect 3 views, matching the slots the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GoalRibbonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: slot 0 for the nested view model and slot 1 for the outer
        // one.
        super(bindingComponent, root, 2
            , (com.torlelia.android.vi.widget.v3.ViRibbon) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the lookup tag the layout placed on the view, now that the view has been mapped.
        this.goalList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the list's layout manager. That happens again only
        // if invalidateAll is called again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x4 is set. Because the rebind mask 0x7
                // includes that bit, a full pass still reads the view models and sets the adapter
                // as well as the layout manager.
                mDirtyFlags = 0x4L;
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

    // 101 is the variable id of the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((com.torlelia.android.vi.profile.account.goal.FitnessGoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.torlelia.android.vi.profile.account.goal.FitnessGoalViewModel viewModel) {
        // Registering in slot 1 routes this object's change notifications through onFieldChange to
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.fitnessGoalPresenter = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered inside executeBindings rather than in a setter.
                return onChangeItems((com.torlelia.android.vi.results.factory.FitnessGoalViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.torlelia.android.vi.profile.account.goal.FitnessGoalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(com.torlelia.android.vi.results.factory.FitnessGoalViewModel Items, int fieldId) {
        // Only field id 0, a change of the whole object, marks the binding dirty. Any other
        // property id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.torlelia.android.vi.profile.account.goal.FitnessGoalViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared under the lock, a change that arrives during this pass
            // sets fresh bits and gets its own later pass.
            mDirtyFlags = 0;
        }
        com.torlelia.android.vi.profile.account.goal.FitnessGoalViewModel fitnessGoalPresenter = this.fitnessGoalPresenter;
        me.tatarka.bindingcollectionadapter2.ItemBinding items = null;
        com.torlelia.android.vi.results.factory.FitnessGoalViewModel items1 = null;
        java.util.List items2 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // read fitnessGoalPresenter.viewModel
            items1 = fitnessGoalPresenter != null ? fitnessGoalPresenter.getViewModel() : null;
            // Registering slot 0 again on each pass moves observation to whichever nested object
            // the outer model now returns. With null, it drops the old registration.
            updateRegistration(0, items1);


            // When either model is null, items and items2 stay null and are still passed to
            // setAdapter below.
            if (items1 != null) {
                    // read fitnessGoalPresenter.viewModel.itemBinding
                items = items1.getItemBinding();
                    // read fitnessGoalPresenter.viewModel.items
                items2 = items1.getItems();
            }
        }
        // Example: if only the nested model changed, dirtyFlags is 0x1. This test fails and the
        // layout manager is kept, while the 0x7 tests pass and the adapter receives the new list.
        if ((dirtyFlags & 0x4L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.goalList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.goalList, items, items2, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fitnessGoalPresenter.viewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
