/*
 * Binds one heart-rate observable to a text view. Setting the model, or a change the model
 * reports, sets bits in a dirty mask. A later executeBindings pass reads that mask, fetches the
 * heart-rate text and writes it into valueText. Every read and write of the mask happens under the
 * binding's lock, so observer callbacks and the rebind pass update it consistently.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemValueBinding extends ItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout labelLayout;
    private final TextView valueText;
    /**
     * Bit 0x1 marks a new or wholesale-changed model, 0x2 a change to field 96 and 0x4 a full
     * invalidation. The starting value -1 is replaced by 0x4 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    
    public ItemValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from the root, with no included layouts and no id table.
        // Index 0 is the label layout and index 1 is the value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, ItemValueBinding.sIncludes, ItemValueBinding.sViewsWithIds));
    }
    private ItemValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 holds the heart-rate model registered in setItemViewModel.
        super(bindingComponent, root, 1
            );
            this.labelLayout = (LinearLayout) bindings[(0)];
        this.labelLayout.setTag(null);
        this.valueText = (TextView) bindings[(1)];
        this.valueText.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        this.setRootTag(root);
        // Marks everything dirty so the first pass writes the text even before a model is set.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 on its own already satisfies the 0x7 test
                // in executeBindings.
                dirtyFlags = 0x4L;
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
            setItemViewModel((com.torlelia.android.vi.training.workoutdetails.HeartRateObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.torlelia.android.vi.training.workoutdetails.HeartRateObservable ViewModel) {
        // Moves the slot 0 observer to the new model, or drops it when the model is null. Later
        // property changes then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torlelia.android.vi.training.workoutdetails.HeartRateObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torlelia.android.vi.training.workoutdetails.HeartRateObservable ViewModel, int fieldId) {
        // Field id 0 means every property changed, and 96 is the only single property this binding
        // reacts to. Any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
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
            // The mask is copied and cleared under the lock, so a change reported during the pass
            // sets a bit for the next pass and is not lost.
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelHeartRateText = null;
        com.torlelia.android.vi.training.workoutdetails.HeartRateObservable viewModel = this.viewModel;

        // 0x7 covers all three bits, so any of them refreshes the text. With a null model the text
        // passed is null, e.g. after setItemViewModel(null).
        if ((dirtyFlags & 0x7L) != 0) {
                if(viewModel != null) {
                    viewModelHeartRateText = viewModel.getHeartRateText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelHeartRateText);
        }
    }
}
