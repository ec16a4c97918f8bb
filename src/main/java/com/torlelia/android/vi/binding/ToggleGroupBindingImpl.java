/*
 * Keeps a label and two radio buttons in step with a ToggleGroupViewModel and the pair of
 * ToggleOptions it exposes. The view model, each option in the pair and the selected option are
 * observed. onFieldChange turns their property changes into dirty bits, and executeBindings takes
 * and clears those bits, reads only what they cover and updates only the matching views. mUsButton
 * shows the first option and mMetricButton the second. Clicks return through indexed
 * ClickListeners into onItemClick, which calls the view model. setViewModel, or setVariable with
 * id 56, must supply the model before anything but defaults is shown.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.widget.ToggleGroupViewModel;
import com.torlelia.android.vi.widget.ToggleOption;

import kotlin.Pair;

/**
 * Implements ClickHandler so the two ClickListener instances route button clicks into onItemClick
 * by index.
 */
public class ToggleGroupBindingImpl extends ToggleGroupBinding implements ClickListener.ClickHandler {

    /**
     * There are no included layouts; only the RadioGroup is found by id, at slot 4 of the 5-slot
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_group, 4);
    }
    /**
     * The label at slot 3 has no field in the base class, so it is kept here.
     */
    private final TextView mLabel;
    // listeners
    private final View.OnClickListener mSecondClickListener;
    /**
     * Index 1 belongs to mUsButton (the first option) and index 2 to mMetricButton (the second);
     * both are attached only on full invalidation.
     */
    private final View.OnClickListener mFirstClickListener;

    public ToggleGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToggleGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields are observed: 0 the first option, 1 the second option, 2 the view model
        // and 3 the selected option.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (RadioButton) bindings[1]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[2]
            );
        this.mLabel = (TextView) bindings[3];
        this.mLabel.setTag(null);
        this.mRootLayout.setTag(null);
        this.mMetricButton.setTag(null);
        this.mUsButton.setTag(null);
        setRootTag(root);
        // listeners
        mSecondClickListener = new ClickListener(this, 2);
        mFirstClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 0x100, the bit that every mask in executeBindings includes, so one pass rewrites
     * every view and also attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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

    /**
     * Only id 56 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((ToggleGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the view model as field 2, stores it and sets 0x4, which is in every model mask, so
     * labels, options and selection are all read again on the next pass.
     */
    public void setViewModel(ToggleGroupViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * localFieldId selects the observed object, numbered as in the constructor comment; any other
     * slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstOption((ToggleOption) object, fieldId);
            case 1 :
                return onChangeSecondOption((ToggleOption) object, fieldId);
            case 2 :
                return onChangeViewModel((ToggleGroupViewModel) object, fieldId);
            case 3 :
                return onChangeThirdOption((ToggleOption) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1, which refreshes the first option's label, enabled state and checked
     * state; fieldId 39 sets 0x10, which feeds only the enabled read (mask 0x115).
     */
    private boolean onChangeFirstOption(ToggleOption FirstOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the first option with 0x2 for everything and 0x20 for the enabled read only (mask
     * 0x126).
     */
    private boolean onChangeSecondOption(ToggleOption SecondOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 25 sets 0x8, which reads the options pair and the selection again; fieldId 9 sets
     * 0x40 for the label text (0x144); fieldId 141 sets 0x80 for label visibility (0x184).
     */
    private boolean onChangeViewModel(ToggleGroupViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 is the selected option registered in executeBindings. A whole-object change sets
     * 0x8, the same bit as view-model fieldId 25, so both options and the selection are read
     * again.
     */
    private boolean onChangeThirdOption(ToggleOption ThirdOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the dirty bits under the lock, so changes arriving during the pass set
     * fresh bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToggleGroupViewModel viewModel = mViewModel;
        String viewModelLabel;
        boolean secondSelected;
        int labelVisibility;
        String firstOptionLabel;
        boolean firstOptionEnabled;
        boolean secondOptionEnabled;
        String secondOptionLabel;
        boolean firstSelected;

        // 0x1ff covers all bits from 0x1 to 0x100; if none is set, no getter runs.
        if (((dirtyFlags & 0x1ffL) != 0)) {
            // read viewModel.label
            viewModelLabel = (dirtyFlags & 0x144L) != 0 && viewModel != null ? viewModel.getLabel() : null;
            ToggleOption firstOption;
            ToggleOption secondOption;
            // The pair is read when any option bit, a view-model bit 0x4 or 0x8, or full
            // invalidation is set; a null view model yields null options.
            if (((dirtyFlags & 0x13fL) != 0)) {
                Pair<ToggleOption, ToggleOption> options;
                if (viewModel != null) {
                    options = viewModel.getOptions();
                } else {
                    options = null;
                }
                // updateRegistration moves observation to whichever option is currently first, so
                // later changes on it reach onChangeFirstOption.
                if (((dirtyFlags & 0x11dL) != 0)) {
                    if (options != null) {
                        firstOption = options.getFirst();
                    } else {
                        firstOption = null;
                    }
                    updateRegistration(0, firstOption);
                    if ((dirtyFlags & 0x105L) != 0 && firstOption != null) {
                        // read firstOption.label
                        firstOptionLabel = firstOption.getLabel();
                    } else {
                        firstOptionLabel = null;
                    }
                    // The enabled read also fires on 0x10 (fieldId 39), which the label read
                    // (0x105) does not.
                    if ((dirtyFlags & 0x115L) != 0 && firstOption != null) {
                        // read firstOption.enabled
                        firstOptionEnabled = firstOption.isEnabled();
                    } else {
                        firstOptionEnabled = false;
                    }
                } else {
                    firstOption = null;
                    firstOptionLabel = null;
                    firstOptionEnabled = false;
                }
                if (((dirtyFlags & 0x12eL) != 0)) {
                    if (options != null) {
                        secondOption = options.getSecond();
                    } else {
                        secondOption = null;
                    }
                    // Observation follows the current second option in the same way.
                    updateRegistration(1, secondOption);
                    if ((dirtyFlags & 0x126L) != 0 && secondOption != null) {
                        secondOptionEnabled = secondOption.isEnabled();
                    } else {
                        secondOptionEnabled = false;
                    }
                    if ((dirtyFlags & 0x106L) != 0 && secondOption != null) {
                        secondOptionLabel = secondOption.getLabel();
                    } else {
                        secondOptionLabel = null;
                    }
                } else {
                    secondOption = null;
                    secondOptionLabel = null;
                    secondOptionEnabled = false;
                }
            } else {
                secondOption = null;
                firstOption = null;
                firstOptionLabel = null;
                secondOptionLabel = null;
                firstOptionEnabled = false;
                secondOptionEnabled = false;
            }
            // The selection is matched by reference: a radio is checked only when getSelected
            // returns the same instance as that option in the pair. Masks 0x10e and 0x10d are
            // subsets of 0x12e and 0x11d, so the option compared was read in this pass. Example:
            // with dirty 0x8, the pair and the selection are read; if the selection is the pair's
            // second, mMetricButton is checked and mUsButton is not.
            if (((dirtyFlags & 0x10fL) != 0)) {
                ToggleOption selected;
                if (viewModel != null) {
                    // read viewModel.selected
                    selected = viewModel.getSelected();
                } else {
                    selected = null;
                }
                // The selection is registered as field 3, so a change on it sets 0x8 through
                // onChangeThirdOption.
                updateRegistration(3, selected);
                secondSelected = (dirtyFlags & 0x10eL) != 0 && selected == secondOption;
                firstSelected = (dirtyFlags & 0x10dL) != 0 && selected == firstOption;
            } else {
                secondSelected = false;
                firstSelected = false;
            }
            // A false or missing isLabelVisible gives INVISIBLE, which hides the label but keeps
            // its space in the layout, unlike GONE.
            long labelVisibilityFlags = dirtyFlags & 0x184L;
            if (labelVisibilityFlags != 0) {
                boolean labelVisible;
                if (viewModel != null) {
                    labelVisible = viewModel.isLabelVisible();
                } else {
                    labelVisible = false;
                }
                if (labelVisibilityFlags != 0) {
                    dirtyFlags |= labelVisible ? 0x400L : 0x200L;
                }
                labelVisibility = labelVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                // This default is never applied, because the visibility setter below uses the same
                // 0x184 mask.
                labelVisibility = View.VISIBLE;
            }
        } else {
            viewModelLabel = null;
            secondOptionLabel = null;
            firstOptionLabel = null;
            labelVisibility = View.VISIBLE;
            secondOptionEnabled = false;
            secondSelected = false;
            firstSelected = false;
            firstOptionEnabled = false;
        }
        // batch finished
        if ((dirtyFlags & 0x144L) != 0) {
            // Label text is set on view-model replacement, fieldId 9 or full invalidation.
            TextViewBindingAdapter.setText(this.mLabel, viewModelLabel);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mLabel.setVisibility(labelVisibility);
        }
        // mMetricButton shows the second option; its checked state, enabled state and text each
        // follow their own mask.
        if ((dirtyFlags & 0x10eL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mMetricButton, secondSelected);
        }
        if ((dirtyFlags & 0x126L) != 0) {
            this.mMetricButton.setEnabled(secondOptionEnabled);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            TextViewBindingAdapter.setText(this.mMetricButton, secondOptionLabel);
        }
        // The click listeners depend on no model value, so they are attached only on full
        // invalidation (0x100).
        if ((dirtyFlags & 0x100L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.mMetricButton, mSecondClickListener, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.mUsButton, mFirstClickListener, null);
        }
        // mUsButton shows the first option in the same way.
        if ((dirtyFlags & 0x10dL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mUsButton, firstSelected);
        }
        if ((dirtyFlags & 0x115L) != 0) {
            this.mUsButton.setEnabled(firstOptionEnabled);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.mUsButton, firstOptionLabel);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, View callbackArg_0) {
        // Index 1, from mUsButton, calls onFirstButtonClicked and index 2, from mMetricButton,
        // calls onSecondButtonClicked; nothing happens without a view model. The checked state is
        // not set here; it follows getSelected on the next bind.
        switch(index) {
            case 1: {
                // localize variables for thread safety
                ToggleGroupViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFirstButtonClicked();
                }
                break;
            }
            case 2: {
                ToggleGroupViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSecondButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag: one bit per pending change
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
