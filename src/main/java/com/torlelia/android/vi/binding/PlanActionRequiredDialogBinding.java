/*
 * Declares the typed binding for the plan action-required dialog layout. It exposes no views as
 * fields and holds only the PlanDialogClickHandler that the implementing class stores. inflate
 * builds R.layout.plan_action_required_dialog and casts the result, and getPlan returns the
 * handler last stored, or null before one is set.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.workout.plan.PlanDialogClickHandler;

public abstract class PlanActionRequiredDialogBinding extends ViewDataBinding {

    protected PlanDialogClickHandler mPlan;

    protected PlanActionRequiredDialogBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates without a parent, using the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static PlanActionRequiredDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static PlanActionRequiredDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Not attached to any parent, so the caller adds the returned root view to its dialog or
        // hierarchy itself.
        return (PlanActionRequiredDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.plan_action_required_dialog, null, false, bindingComponent);
    }

    public abstract void setPlan(PlanDialogClickHandler Plan);

    public PlanDialogClickHandler getPlan() {
        return mPlan;
    }

}
