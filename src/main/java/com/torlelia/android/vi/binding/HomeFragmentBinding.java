/*
 * Binds the home screen layout to a HomeViewModel. The view model and two ObservableBoolean values
 * it exposes are registered in three observer slots, and each change ORs bits into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under a lock. It reads only
 * the view-model values whose bits are set and applies them to the background and logo images, the
 * add button, the section layout, the progress bar and the recycler view. Three small listener
 * classes hold the view model and forward clicks to it, and a nested first-run binding inside a
 * ViewStub gets the same view model once it has been inflated.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.CuratedFirstRunHelper;
import com.torlelia.android.vi.home.HomeViewModel;
import com.torlelia.android.vi.widget.v3.ViRibbon;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class HomeFragmentBinding extends HomeActivityBinding {

    /**
     * Always null, because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that have ids but no binding tags to their slots in the array that
     * mapBindings fills: the first-run ViewStub at 6 and the ribbon at 8. The remaining seven
     * slots are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout sectionLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These listener instances are created lazily in executeBindings and kept across passes, so a
     * rebind points the same objects at the current view model instead of allocating new ones.
     */
    private ActionClickListener mViewModelOnWorkoutLibraryClickAndroidViewViewOnClickListener;
    private ToggleClickListener mViewModelOnEditTrainingPlanClickAndroidViewViewOnClickListener;
    private ButtonClickListener mViewModelOnPrimaryClickAndroidViewViewOnClickListener;
    /**
     * Bit set of pending work. 0x1 and 0x2 are the two observed ObservableBoolean slots and 0x4 is
     * the view model itself. 0x8, 0x10, 0x20 and 0x40 are view-model properties that feed the
     * section visibility, the recycler visibility, the adapter and the progress bar, and 0x80 is a
     * full rebind. The initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.first_run_stub, 6);
        HomeFragmentBinding.sViewsWithIds.put(R.id.ribbon, 8);
    }

    public HomeFragmentBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Has mapBindings collect nine views from the inflated tree into an array, then delegates
        // to the private constructor, which unpacks that array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, HomeFragmentBinding.sIncludes, HomeFragmentBinding.sViewsWithIds));
    }

    private HomeFragmentBinding(final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 3 is the number of observer slots this binding uses: slots 0 and 1 for the
        // ObservableBooleans read in executeBindings, and slot 2 for the view model.
        super(bindingComponent, view, 3, (ImageView) array[2], (ImageView) array[1], (FloatingActionButton) array[7], new ViewStubProxy((ViewStub) array[6]), (ViRibbon) array[8], (RecyclerView) array[4]);
        // Clears the binding-tag markers that mapBindings used to locate each view.
        this.backgroundImage.setTag((Object) null);
        this.logoImage.setTag((Object) null);
        this.addButton.setTag((Object) null);
        // Ties the stub's binding, once inflated, back to this binding as its containing binding.
        this.firstRunStub.setContainingBinding(this);
        (this.rootLayout = (ConstraintLayout) array[0]).setTag((Object) null);
        (this.sectionLayout = (LinearLayout) array[3]).setTag((Object) null);
        (this.progressBar = (ProgressBar) array[5]).setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.setRootTag(view);
        // Schedules the first full pass, which is also the pass that sets the recycler's layout
        // manager.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is bit 0x80 alone, and every mask tested in executeBindings includes it, so
            // every view is rebuilt.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean b = true;
        // 101 is the only variable id this layout accepts. Any other id returns false, which tells
        // the caller the value was not taken.
        if (101 == variableId) {
            this.setViewModel((HomeViewModel) value);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(@Nullable final HomeViewModel homeViewModel) {
        // Moves observer slot 2 to the new view model, or clears it for null, so that property
        // changes on it reach onChangeViewModel.
        this.updateRegistration(2, homeViewModel);
        this.mViewModel = homeViewModel;
        synchronized (this) {
            // Bit 0x4 is part of every view-model mask, so a new view model refreshes everything
            // except the layout manager.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Routes a change to the handler for the observer slot it came from. An unknown slot
        // returns false, reporting that nothing needs rebinding.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeViewModel((HomeViewModel) object, fieldId);
            }
            case 1: {
                return this.onChangeRibbonState((ObservableBoolean) object, fieldId);
            }
            case 0: {
                return this.onChangeIsLoading((ObservableBoolean) object, fieldId);
            }
        }
    }

    /**
     * Handles slot 0, which executeBindings registers to the view model's curated-first-run
     * ObservableBoolean. For field id 0, bit 0x1 reruns the background-image visibility.
     */
    private boolean onChangeIsLoading(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, which is registered to the helper's ObservableBoolean. Bit 0x2 reruns the
     * add-button visibility.
     */
    private boolean onChangeRibbonState(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each known property id marks only the bits of the views it feeds. 79 marks 0x38 (section,
     * recycler visibility, adapter) and 30 marks 0x70 (recycler visibility, adapter, progress
     * bar). 61 marks only the recycler visibility and 109 only the adapter. Id 0 marks the whole
     * view model, and an unknown id returns false.
     */
    private boolean onChangeViewModel(final HomeViewModel homeViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 79) {
            synchronized (this) {
                this.mDirtyFlags |= 0x38L;
                return true;
            }
        }
        if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 0x70L;
                return true;
            }
        }
        if (fieldId == 61) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 109) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Snapshots and clears the flags under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HomeViewModel viewModel = this.mViewModel;
        ButtonClickListener primaryClickListener;
        ActionClickListener workoutLibraryClickListener;
        ToggleClickListener editTrainingPlanClickListener;
        boolean backgroundVisible;
        int addButtonVisibility;
        List items;
        ItemBinding itemBinding;
        boolean contentReady;
        boolean loading;
        boolean sectionVisible;
        // Values left at their defaults in skipped branches are never applied, because each setter
        // below is guarded by the same mask that computed its value.
        if ((0xFFL & mDirtyFlags) != 0x0L) {
            // With no view model every read falls back to false or null; for example, the progress
            // bar is passed false.
            if ((mDirtyFlags & 0xC4L) != 0x0L && viewModel != null) {
                loading = viewModel.isLoading();
            } else {
                loading = false;
            }
            // Listeners are built only when a view model exists. With no view model, the three
            // views get null listeners.
            if ((mDirtyFlags & 0x84L) != 0x0L && viewModel != null) {
                ActionClickListener actionClickListener = this.mViewModelOnWorkoutLibraryClickAndroidViewViewOnClickListener;
                if (actionClickListener == null) {
                    actionClickListener = new ActionClickListener();
                    this.mViewModelOnWorkoutLibraryClickAndroidViewViewOnClickListener = actionClickListener;
                }
                workoutLibraryClickListener = actionClickListener.setViewModel(viewModel);
                ToggleClickListener toggleClickListener = this.mViewModelOnEditTrainingPlanClickAndroidViewViewOnClickListener;
                if (toggleClickListener == null) {
                    toggleClickListener = new ToggleClickListener();
                    this.mViewModelOnEditTrainingPlanClickAndroidViewViewOnClickListener = toggleClickListener;
                }
                editTrainingPlanClickListener = toggleClickListener.setViewModel(viewModel);
                ButtonClickListener buttonClickListener = this.mViewModelOnPrimaryClickAndroidViewViewOnClickListener;
                if (buttonClickListener == null) {
                    buttonClickListener = new ButtonClickListener();
                    this.mViewModelOnPrimaryClickAndroidViewViewOnClickListener = buttonClickListener;
                }
                primaryClickListener = buttonClickListener.setViewModel(viewModel);
            } else {
                editTrainingPlanClickListener = null;
                primaryClickListener = null;
                workoutLibraryClickListener = null;
            }
            if ((mDirtyFlags & 0x85L) != 0x0L) {
                ObservableBoolean curatedFirstRun;
                if (viewModel != null) {
                    curatedFirstRun = viewModel.getCuratedFirstRun();
                } else {
                    curatedFirstRun = null;
                }
                // Registering on each pass moves slot 0 to whichever ObservableBoolean the current
                // view model returns, and drops the previous one.
                this.updateRegistration(0, curatedFirstRun);
                // The background is visible unless the flag exists and is true. A null view model
                // gives true, while a flag holding true gives false.
                if (curatedFirstRun != null ? !curatedFirstRun.get() : true) {
                    backgroundVisible = true;
                } else {
                    backgroundVisible = false;
                }
            } else {
                backgroundVisible = false;
            }
            final long ribbonDirty = mDirtyFlags & 0x86L;
            if (ribbonDirty != 0x0L) {
                CuratedFirstRunHelper curatedFirstRunHelper;
                if (viewModel != null) {
                    curatedFirstRunHelper = viewModel.getCuratedFirstRunHelper();
                } else {
                    curatedFirstRunHelper = null;
                }
                ObservableBoolean showing;
                if (curatedFirstRunHelper != null) {
                    showing = curatedFirstRunHelper.getCuratedFirstRun();
                } else {
                    showing = null;
                }
                this.updateRegistration(1, showing);
                boolean shown;
                // When the flag holds true, the add button gets GONE. A missing helper or flag
                // leaves shown false, so the button stays VISIBLE.
                if (showing != null) {
                    shown = showing.get();
                } else {
                    shown = false;
                }
                if (ribbonDirty != 0x0L) {
                    mDirtyFlags |= shown ? 512L : 256L;
                }
                // 8 is View.GONE, 0 is View.VISIBLE
                if (shown) {
                    addButtonVisibility = 8;
                } else {
                    addButtonVisibility = 0;
                }
            } else {
                addButtonVisibility = 0;
            }
            if ((mDirtyFlags & 0x94L) != 0x0L && viewModel != null) {
                contentReady = viewModel.isContentReady();
            } else {
                contentReady = false;
            }
            // The item binding and the list are read together under bit 0x20, because setAdapter
            // below needs both.
            if ((mDirtyFlags & 0xA4L) != 0x0L && viewModel != null) {
                itemBinding = viewModel.getItemBinding();
                items = viewModel.getHomeItems();
            } else {
                itemBinding = null;
                items = null;
            }
            if ((mDirtyFlags & 0x8CL) != 0x0L && viewModel != null) {
                sectionVisible = viewModel.isSectionVisible();
            } else {
                sectionVisible = false;
            }
        } else {
            sectionVisible = false;
            editTrainingPlanClickListener = null;
            primaryClickListener = null;
            loading = false;
            backgroundVisible = false;
            contentReady = false;
            addButtonVisibility = 0;
            workoutLibraryClickListener = null;
            itemBinding = null;
            items = null;
        }
        if ((mDirtyFlags & 0x85L) != 0x0L) {
            CommonViewBindingAdapter.setVisible(this.backgroundImage, backgroundVisible);
        }
        if ((mDirtyFlags & 0x84L) != 0x0L) {
            // The background image forwards to the edit-training-plan handler, the logo to the
            // primary handler and the add button to the workout-library handler.
            CommonViewBindingAdapter.setDebouncedClickListener(this.backgroundImage, editTrainingPlanClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.logoImage, primaryClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.addButton, workoutLibraryClickListener, (Long) null);
            // A stub that is not yet inflated is skipped here. Its binding receives the view model
            // only on a later pass that has bit 0x84 set.
            if (this.firstRunStub.isInflated()) {
                this.firstRunStub.getBinding().setVariable(101, viewModel);
            }
        }
        if ((mDirtyFlags & 0x86L) != 0x0L) {
            this.addButton.setVisibility(addButtonVisibility);
        }
        if ((mDirtyFlags & 0x8CL) != 0x0L) {
            CommonViewBindingAdapter.setVisible(this.sectionLayout, sectionVisible);
        }
        if ((mDirtyFlags & 0xC4L) != 0x0L) {
            CommonViewBindingAdapter.setVisible(this.progressBar, loading);
        }
        if ((mDirtyFlags & 0x94L) != 0x0L) {
            CommonViewBindingAdapter.setVisible(this.recyclerView, contentReady);
        }
        // 0x80 is only set by invalidateAll(), so the layout manager is set on the first bind
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((mDirtyFlags & 0xA4L) != 0x0L) {
            // Passes null for the adapter, the item ids and the view-holder factory, so only the
            // item binding and the list come from the view model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the nested first-run binding in the same pass whenever it exists, whatever bits
        // were set.
        if (this.firstRunStub.getBinding() != null) {
            executeBindingsOn(this.firstRunStub.getBinding());
        }
    }

    /**
     * Forwards a click to onPrimaryClick on the view model stored by setViewModel.
     */
    public static class ButtonClickListener implements View.OnClickListener
    {
        private HomeViewModel viewModel;

        /**
         * Returns this when given a view model and null otherwise, so a null result can be handed
         * straight to a view as "no listener".
         */
        public ButtonClickListener setViewModel(final HomeViewModel viewModel) {
            this.viewModel = viewModel;
            ButtonClickListener bc = null;

            return (viewModel == null) ? bc : this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onPrimaryClick(view);
        }
    }

    /**
     * Forwards a click to onEditTrainingPlanClick and follows the same null-returning setViewModel
     * rule as the other listeners.
     */
    public static class ToggleClickListener implements View.OnClickListener
    {
        private HomeViewModel viewModel;

        public ToggleClickListener setViewModel(final HomeViewModel viewModel) {
            this.viewModel = viewModel;
            ToggleClickListener tc = null;

            return (viewModel == null) ? tc : this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onEditTrainingPlanClick(view);
        }
    }

    /**
     * Forwards a click to onWorkoutLibraryClick and is used for the add button.
     */
    public static class ActionClickListener implements View.OnClickListener
    {
        private HomeViewModel viewModel;

        public ActionClickListener setViewModel(final HomeViewModel viewModel) {
            this.viewModel = viewModel;
            ActionClickListener ac = null;

            return (viewModel == null) ? ac : this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onWorkoutLibraryClick(view);
        }
    }


}
