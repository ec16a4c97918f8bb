/*
 * Keeps the browse-workouts screen in step with its view model through a bit set of dirty flags.
 * Setters and view-model change events set bits under a lock and request a rebind. executeBindings
 * later takes and clears the bits, reads only the values those bits cover, and writes them to the
 * list, the empty view, the title and the filter icon. Bit 0x1 is the view model, 0x2 its items,
 * 0x4 its filtered state and 0x8 a full refresh; 0x10 and 0x20 exist only in a local copy, to
 * record which title branch applies.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.browse.BrowseWorkoutsViewModel;

public class BrowseWorkoutsActivityBindingImpl extends BrowseWorkoutsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    private final android.widget.TextView title;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final android.widget.LinearLayout emptyView;
    @Nullable
    private BrowseItemClickListener itemClickListener;

    public BrowseWorkoutsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BrowseWorkoutsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, and setViewModel registers the view model in
        // it.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.emptyView = (android.widget.LinearLayout) bindings[2];
        this.emptyView.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.icon = (android.widget.ImageView) bindings[4];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones field initializer is replaced here, leaving only bit 0x8. Since 0x8
                // is part of every mask in executeBindings, the first pass binds everything and
                // also installs the layout manager.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (101 == variableId) {
            setViewModel((com.torlelia.android.vi.home.browse.BrowseWorkoutsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torlelia.android.vi.home.browse.BrowseWorkoutsViewModel ViewModel) {
        // Registers the new view model in observed slot 0 so its property-change events reach
        // onFieldChange; the previous occupant of that slot stops being observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((com.torlelia.android.vi.home.browse.BrowseWorkoutsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torlelia.android.vi.home.browse.BrowseWorkoutsViewModel ViewModel, int fieldId) {
        // Maps a view-model change event to a dirty bit. Field id 0, the all-properties change,
        // marks the whole view model; 109 marks only the items bit 0x2, and 14 only the filtered
        // bit 0x4. Any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 109: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFriendlyActivityType = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        java.util.List viewModelWorkoutCards = null;
        com.torlelia.android.vi.home.browse.BrowseWorkoutsViewModel viewModel = this.viewModel;
        boolean viewModelWorkoutCardsIsEmpty = false;
        android.view.View.OnClickListener viewModelOnFilterButtonClickAndroidViewViewOnClickListener = null;
        boolean viewModelFiltered = false;
        java.lang.String tnTitleAndroidStringBrowseTitleFilteredViewModelFriendlyActivityType = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1|0x2|0x8, so the list source is reread when the view model, its items or
            // everything changed. With a null view model or a null list, the empty flag stays
            // false.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.workoutCards
                        viewModelWorkoutCards = viewModel.getWorkoutCards();
                    }


                    if (viewModelWorkoutCards != null) {
                        // read viewModel.workoutCards.isEmpty()
                        viewModelWorkoutCardsIsEmpty = viewModelWorkoutCards.isEmpty();
                    }
            }
            // 0xd is 0x1|0x4|0x8. The branch bit set below (0x20 when filtered, 0x10 otherwise)
            // makes the 0x30 test read the activity type whenever the title is rebuilt. Example: a
            // change with field id 14 sets only 0x4, so this block runs but the 0xb block does
            // not, and the list is left alone.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.Filtered
                        viewModelFiltered = viewModel.isFiltered();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelFiltered) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.friendlyActivityType
                    viewModelFriendlyActivityType = viewModel.getFriendlyActivityType();
                }
        }
        // Both title strings take the activity type as their format argument. A null view model
        // gives the unfiltered string formatted with null.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.Filtered ? @string/browse_title_filtered : @string/browse_title_unfiltered
                tnTitleAndroidStringBrowseTitleFilteredViewModelFriendlyActivityType = ((viewModelFiltered) ? (title.getResources().getString(R.string.browse_title_filtered, viewModelFriendlyActivityType)) : (title.getResources().getString(R.string.browse_title_unfiltered, viewModelFriendlyActivityType)));
        }
        // 0x9 is 0x1|0x8: the click listener depends only on which view model is set, not on its
        // properties.
        if ((dirtyFlags & 0x9L) != 0) {

                // read (viewModel) != null ? (viewModel::onFilterButtonClick) : (null)
                viewModelOnFilterButtonClickAndroidViewViewOnClickListener = (((viewModel) != null) ? (((itemClickListener == null) ? (itemClickListener = new BrowseItemClickListener()) : itemClickListener).setViewModel(viewModel)) : (null));
        }
        // Bit 0x8 is set only by invalidateAll, so the linear layout manager is installed at
        // construction and after a full refresh, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xbL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelWorkoutCards, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setVisible(this.emptyView, viewModelWorkoutCardsIsEmpty);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tnTitleAndroidStringBrowseTitleFilteredViewModelFriendlyActivityType);
            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageSelected(this.icon, viewModelFiltered);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null listener is passed when there is no view model, and the null Long passes no
            // debounce interval.
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.icon, viewModelOnFilterButtonClickAndroidViewViewOnClickListener, (java.lang.Long)(null));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel items
        flag 2 (0x4L): viewModel.Filtered
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.Filtered is false
        flag 5 (0x20L): viewModel.Filtered is true
    flag mapping end*/
    public static class BrowseItemClickListener implements android.view.View.OnClickListener{
        private BrowseWorkoutsViewModel value;
        /**
         * Stores the target and returns this. For a null target it returns null instead, so the
         * binding passes null to the click adapter rather than a listener with no target.
         */
        public BrowseItemClickListener setViewModel(BrowseWorkoutsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFilterButtonClick(arg0); 
        }
    }
}
