/*
 * Drives the difficulty filter panel from a DifficultyFilter by handing its first three options to
 * the three included row bindings, which then bind their own views. Rebinds cascade: invalidateAll
 * and hasPendingBindings also cover the rows, and each executeBindings pass ends by running the
 * rows' pending bindings. Bit 0x8 marks a new filter, 0x10 a full refresh, and 0x1 to 0x4 a change
 * reported by one of the rows.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.component.R;

public class FilterPanelBindingImpl extends FilterPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven views in all: index 0 is the root, 1 to 3 are three includes of the same row
        // layout inside it, and 4 to 6 are id-only views looked up through sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"card_difficulty_filter_item", "card_difficulty_filter_item", "card_difficulty_filter_item"}
            , new int[] {1, 2, 3}
            , new int[] {R.layout.card_difficulty_filter_item, R.layout.card_difficulty_filter_item, R.layout.card_difficulty_filter_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_difficulty, 4);
        sViewsWithIds.put(R.id.indicator_barrier, 5);
        sViewsWithIds.put(R.id.card_filter_level_desc, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FilterPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, 0 to 2, one per row binding, matching the cases in onFieldChange.
        // The casts pair index 6 with summary and index 4 with sectionTitle.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (com.torlelia.android.vi.binding.DifficultyFilterItemBinding) bindings[1]
            , (com.torlelia.android.vi.binding.DifficultyFilterItemBinding) bindings[2]
            , (com.torlelia.android.vi.binding.DifficultyFilterItemBinding) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the panel's flags to the full-refresh bit and invalidates each row as
                // well, so all four bindings rebind together.
                mDirtyFlags = 0x10L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel counts as pending while any row still has unbound changes, even when its own
        // flags are clear.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setFilter((com.torlelia.android.vi.home.filter.DifficultyFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilter(@Nullable com.torlelia.android.vi.home.filter.DifficultyFilter ViewModel) {
        // No registration happens here. The filter is read once per pass and changes inside it are
        // not observed, so a new filter must be set to update the rows.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to the first, second and third row. Each row reports only field id
        // 0, which sets bit 0x1, 0x2 or 0x4 in turn.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((com.torlelia.android.vi.binding.DifficultyFilterItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((com.torlelia.android.vi.binding.DifficultyFilterItemBinding) object, fieldId);
            case 2 :
                return onChangeThirdItem((com.torlelia.android.vi.binding.DifficultyFilterItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(com.torlelia.android.vi.binding.DifficultyFilterItemBinding firstItem, int fieldId) {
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
    private boolean onChangeSecondItem(com.torlelia.android.vi.binding.DifficultyFilterItemBinding secondItem, int fieldId) {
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
    private boolean onChangeThirdItem(com.torlelia.android.vi.binding.DifficultyFilterItemBinding thirdItem, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlelia.android.vi.home.filter.DifficultyOption viewModelOptions1 = null;
        com.torlelia.android.vi.home.filter.DifficultyOption viewModelOptions0 = null;
        java.util.List<com.torlelia.android.vi.home.filter.DifficultyOption> viewModelOptions = null;
        com.torlelia.android.vi.home.filter.DifficultyFilter viewModel = this.viewModel;
        com.torlelia.android.vi.home.filter.DifficultyOption viewModelOptions2 = null;

        // 0x18 is 0x8|0x10, so the options are reread only for a new filter or a full refresh. A
        // row change alone (0x1 to 0x4) skips to the nested rebinds below.
        if ((dirtyFlags & 0x18L) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.options
                        viewModelOptions = viewModel.getOptions();
                    }


                    // A non-null options list needs at least three entries, since get(2) on a
                    // shorter list throws IndexOutOfBoundsException. Entry 0 goes to the first
                    // row, 1 to the second and 2 to the third.
                    if (viewModelOptions != null) {
                        // read viewModel.options[1]
                        viewModelOptions1 = viewModelOptions.get(1);
                        // read viewModel.options[0]
                        viewModelOptions0 = viewModelOptions.get(0);
                        // read viewModel.options[2]
                        viewModelOptions2 = viewModelOptions.get(2);
                    }
            }
        }
        // With no filter or no options list, all three rows receive null.
        if ((dirtyFlags & 0x18L) != 0) {

            this.firstItem.setLevel(viewModelOptions0);
            this.secondItem.setLevel(viewModelOptions1);
            this.thirdItem.setLevel(viewModelOptions2);
        }
        // Runs the rows' pending bindings on every pass, not only when the options changed, so a
        // row's own selected-state change is applied within the panel's pass.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): secondItem
        flag 2 (0x4L): thirdItem
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
