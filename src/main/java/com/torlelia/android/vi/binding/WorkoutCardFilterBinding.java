/*
 * Concrete binding for the workout card filter screen. It feeds a WorkoutCardFilterViewModel into
 * three included filter bindings and two clickable views. The includes sit inside the bottom
 * container view (slot 1) and fill slots 4 to 6, while the title and the bottom button container
 * are found by id in slots 7 and 8. Local fields 0 to 3 are includeCard, includeSort, the view
 * model and includeDuration. Only a view-model change or a full refresh rebinds this layout's own
 * views, and every pass ends by running the includes' pending bindings.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.filter.WorkoutCardFilterViewModel;

public class WorkoutCardFilterBinding extends ActivityWorkoutCardFilterBinding {

    /**
     * Both listeners are created on the first pass with a non-null view model and then reused.
     * ApplyClickListener calls onResetClicked and FilterClickListener calls onApplyClicked.
     */
    private ApplyClickListener applyClickListener;
    private FilterClickListener filterClickListener;
    /**
     * Nine slots match the count of 9 passed to mapBindings in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    static {
        // Index 1 is the view that holds the includes. The three layouts go to slots 4, 5 and 6,
        // which the constructor passes on as includeDuration, includeSort and includeCard.
        sIncludes.setIncludes(1
                , new String[] {"card_duration_filter", "card_distance_filter", "card_difficulty_filter"}
                , new int[] {4, 5, 6}
                , new int[] {R.layout.card_duration_filter, R.layout.card_distance_filter, R.layout.card_difficulty_filter});
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views are found by id rather than by binding tag: R.id.title goes to slot 7
        // (titleView) and R.id.bottom_button_container to slot 8 (container).
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.bottom_button_container, 8);
    }

    private final ConstraintLayout rootLayout;
    private final LinearLayout bottomContainer;
    private final Button applyButton;
    private final TextView titleView2;

    /**
     * Bits are 0x1 includeCard, 0x2 includeSort, 0x4 view model, 0x8 includeDuration and 0x10 full
     * refresh. The constructor's invalidateAll replaces the -1 start value with 0x10.
     */
    private long dirtyFlags = -1;

    public WorkoutCardFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WorkoutCardFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves local fields 0 to 3, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[8]
                , (com.torlelia.android.vi.binding.FilterPanelBinding) bindings[6]
                , (com.torlelia.android.vi.binding.FilterItemBinding) bindings[5]
                , (com.torlelia.android.vi.binding.FilterBinding) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomContainer = (android.widget.LinearLayout) bindings[1];
        this.bottomContainer.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[2];
        this.titleView2.setTag(null);
        this.applyButton = (android.widget.Button) bindings[3];
        this.applyButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        // A full refresh also makes each included binding rebind all of its own views.
        this.includeDuration.invalidateAll();
        this.includeSort.invalidateAll();
        this.includeCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, because executeBindings also runs
        // each include's bindings.
        if (includeDuration.hasPendingBindings()) {
            return true;
        }
        if (includeSort.hasPendingBindings()) {
            return true;
        }
        if (includeCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id this binding accepts; other ids return false.
        if (101 == variableId) {
            setViewModel((WorkoutCardFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WorkoutCardFilterViewModel viewModel) {
        // Local field 2 observes the view model, so its whole-object notifications reach
        // onChangeViewModel and set bit 0x4 again.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCard((FilterPanelBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSort((FilterItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((WorkoutCardFilterViewModel) object, fieldId);
            case 3 :
                return onChangeIncludeDuration((FilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCard(FilterPanelBinding IncludeCard, int fieldId) {
        // fieldId 0 is the whole-object notification. The include bits 0x1, 0x2 and 0x8 set by
        // these handlers are tested by no mask in executeBindings; the includes are brought up to
        // date by executeBindingsOn instead.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSort(FilterItemBinding IncludeSort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(WorkoutCardFilterViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDuration(FilterBinding IncludeDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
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
        com.torlelia.android.vi.home.filter.DifficultyFilter includeCardFilter = null;
        WorkoutCardFilterViewModel viewModel = this.viewModel;
        WorkoutCardFilterBinding.FilterClickListener viewModelOnApplyClickedAndroidViewViewOnClickListener = null;
        com.torlelia.android.vi.home.filter.DurationFilter viewModelDurationFilter = null;
        com.torlelia.android.vi.home.filter.DistanceFilter viewModelDistanceFilter = null;
        WorkoutCardFilterBinding.ApplyClickListener viewModelOnResetClickedAndroidViewViewOnClickListener = null;

        // 0x14 joins the view-model bit 0x4 and the full-refresh bit 0x10. After setViewModel the
        // flags are 0x4 and 0x4 & 0x14 is nonzero, while an include change alone (flags 0x1) skips
        // both blocks.
        if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    // read viewModel.difficultyFilter
                    includeCardFilter = viewModel.getDifficultyFilter();
                    // read viewModel::onApplyClicked()
                    FilterClickListener viewModelOnApplyClickedAndroidViewViewOnClickListener0 = (filterClickListener == null) ? (filterClickListener = new FilterClickListener()) : filterClickListener;
                    viewModelOnApplyClickedAndroidViewViewOnClickListener = viewModelOnApplyClickedAndroidViewViewOnClickListener0.bindViewModel(viewModel);
                    // read viewModel.durationFilter
                    viewModelDurationFilter = viewModel.getDurationFilter();
                    // read viewModel.distanceFilter
                    viewModelDistanceFilter = viewModel.getDistanceFilter();
                    // read viewModel::onResetClicked()
                    ApplyClickListener viewModelOnResetClickedAndroidViewViewOnClickListener0 = (applyClickListener == null) ? (applyClickListener = new ApplyClickListener()) : applyClickListener;
                    viewModelOnResetClickedAndroidViewViewOnClickListener = viewModelOnResetClickedAndroidViewViewOnClickListener0.bindViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // With a null view model all three filters and both listeners stay null and are passed
            // on as null. Duration goes to includeDuration, distance to includeSort and difficulty
            // to includeCard.
            this.includeCard.setFilter(includeCardFilter);
            this.includeSort.setFilterItem(viewModelDistanceFilter);
            this.includeDuration.setFilter(viewModelDurationFilter);
            // The onResetClicked listener goes on titleView2 and the onApplyClicked listener on
            // applyButton.
            CommonViewBindingAdapter.setDebouncedClickListener(this.titleView2, viewModelOnResetClickedAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.applyButton, viewModelOnApplyClickedAndroidViewViewOnClickListener, (Long) null);
        }
        // Each include runs its pending bindings after its filter was set above, so it shows this
        // pass's values.
        executeBindingsOn(this.includeDuration);
        executeBindingsOn(this.includeSort);
        executeBindingsOn(this.includeCard);
    }

    public static class ApplyClickListener implements android.view.View.OnClickListener{
        private WorkoutCardFilterViewModel viewModel;
        public ApplyClickListener bindViewModel(WorkoutCardFilterViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model gives a null listener instead of one with no model to call.
            return (viewModel == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.viewModel.onResetClicked(arg0);
        }
    }
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private WorkoutCardFilterViewModel viewModel;
        public FilterClickListener bindViewModel(WorkoutCardFilterViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.viewModel.onApplyClicked(arg0);
        }
    }
}
