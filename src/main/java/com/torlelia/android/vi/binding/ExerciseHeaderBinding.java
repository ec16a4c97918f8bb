/*
 * Binds one Achievement to a row made of an icon and three text views. setExerciseModel, or
 * setVariable with id 3, stores the model, sets a dirty bit and requests a rebind. executeBindings
 * later copies and clears the dirty bits under the lock, reads the four model values and pushes
 * them into the views. dirtyFlags is the state shared between setters and the binding pass, so
 * every access to it is synchronized on this binding.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ExerciseHeaderBinding extends ExerciseHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView repsView;
    private final TextView weightView;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full refresh. The -1 start value is replaced with
     * 0x2 by the invalidateAll call at the end of the constructor.
     */
    private long dirtyFlags = -1;

    public ExerciseHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array with the layout's views, and the private constructor
        // reads slots 0 to 4 in order: root, icon, name, reps and weight.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExerciseHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.repsView = (android.widget.TextView) bindings[3];
        this.repsView.setTag(null);
        this.weightView = (android.widget.TextView) bindings[4];
        this.weightView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still
            // passes the 0x3 test and rereads the current model.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the one variable id this binding accepts; any other id returns false to show the
        // variable was not used.
        if (3 == variableId) {
            setExerciseModel((com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Achievement) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setExerciseModel(com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Achievement viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The model is stored before the bit is set, so a pass that sees 0x1 reads the new
            // value. notifyPropertyChanged(3) tells observers of this binding, and requestRebind
            // schedules executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (local field count 0), so there is nothing to react to
        // and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one synchronized block means a setter that runs during
        // this pass sets a fresh bit that a later pass handles.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelGetNameRes = 0;
        java.lang.String viewModelGetValue = null;
        com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel.Achievement viewModel = this.viewModel;
        int viewModelGetIconRes = 0;
        int viewModelGetUnitsRes = 0;

        // Mask 0x3 covers both a new model (0x1) and a full refresh (0x2). With a null model the
        // locals keep their defaults: 0 for the three resource ids and null for the value.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameRes
                    viewModelGetNameRes = viewModel.getNameRes();
                    // read viewModel.value
                    viewModelGetValue = viewModel.getValue();
                    // read viewModel.iconRes
                    viewModelGetIconRes = viewModel.getIconRes();
                    // read viewModel.unitsRes
                    viewModelGetUnitsRes = viewModel.getUnitsRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon and nameView take the raw values. repsView shows the string at unitsRes and
            // weightView the string at nameRes, both through TextView.setText(int).
            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageFromResource(this.iconView, viewModelGetIconRes, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelGetValue);
            this.repsView.setText(viewModelGetUnitsRes);
            this.weightView.setText(viewModelGetNameRes);
        }
    }
}
