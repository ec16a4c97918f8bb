/*
 * Binds a CuratedFirstRunFitnessLevelViewModel to the onboarding screen. A RecyclerView shows the
 * view model's items using its item binding, and an included header shows the view model's title
 * and a fixed step subtitle. setViewModel registers the view model and marks it dirty.
 * executeBindings reads the item binding, title and items once, then passes them to the recycler
 * adapter and the header. The header binding is invalidated, checked for pending work and executed
 * along with this one.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class OnboardingBindingImpl extends CuratedFirstRunFitnessLevelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // There are three bound views: the onboarding_header include sits inside the root, view 0,
        // and its binding lands in slot 2.
        sIncludes.setIncludes(0, new String[]{"onboarding_header"}, new int[]{2}, new int[]{R.layout.onboarding_header});
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public OnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the RecyclerView and slot 2 the header binding; there are two registrations, 0
        // for the header and 1 for the view model.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (com.torlelia.android.vi.binding.SetupItemBinding) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit; it is in both masks of executeBindings, and on its own
                // it drives the layout manager and the subtitle.
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty state, so it must be invalidated as well.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 101 is the view model; other ids return false.
        if (101 == variableId) {
            setViewModel((CuratedFirstRunFitnessLevelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CuratedFirstRunFitnessLevelViewModel ViewModel) {
        // Slot 1 observes the view model, so a change reported for all of its properties, field id
        // 0, sets 0x2 again.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeHeader((com.torlelia.android.vi.binding.SetupItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((CuratedFirstRunFitnessLevelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.torlelia.android.vi.binding.SetupItemBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(CuratedFirstRunFitnessLevelViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        List viewModelItems = null;
        ItemBinding viewModelItemBinding = null;
        String java_lang_String_androidx_databinding_library_baseAdapters_R_string_step_x_of_y = null;
        CuratedFirstRunFitnessLevelViewModel viewModel = this.viewModel;

        // 0x6 is a new view model or a full bind; a null view model leaves the item binding, items
        // and title null, and they are passed on as null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getItemBinding()
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.getTitle()
                    java_lang_String_androidx_databinding_library_baseAdapters_R_string_step_x_of_y = viewModel.getTitle();
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getItems();
                }
        }
        // Done only on a full bind: a linear layout manager, and the subtitle formatted from
        // step_x_of_y with 5 and 5 as its two arguments.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            this.headerBinding.setSubtitle(getRoot().getResources().getString(R.string.step_x_of_y, 5, 5));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // No custom adapter, item ids or view holder factory are supplied, only the item
            // binding and the list.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
            this.headerBinding.setTitle(java_lang_String_androidx_databinding_library_baseAdapters_R_string_step_x_of_y);
        }
        // The header's title and subtitle are set before it executes, so it shows them in this
        // same pass.
        executeBindingsOn(headerBinding);
    }
    /* flag mapping
        flag 0 (0x1L): headerBinding.all
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
