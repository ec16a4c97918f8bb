/*
 * Attaches debounced click listeners to the dialog's two buttons and points them at the current
 * PlanDialogClickHandler. setPlan registers the handler for change notification, sets dirty bit
 * 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock. When any
 * bit is set, it re-points the two cached listeners, or uses null for both if there is no handler,
 * and applies them.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.workout.plan.PlanDialogClickHandler;

/**
 * Wires the primary button to the handler's onResetClick and the secondary button to
 * onSkipClick. It uses only two dirty bits, so mask 0x3 covers everything.
 */
public class PlanActionRequiredDialogBindingImpl extends PlanActionRequiredDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views without expressions, so the three slots of the bindings array hold only the root
     * and the two buttons.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private SecondaryClickListener mSecondaryListener;
    private PrimaryClickListener mPrimaryListener;
    // 0x1: handler set, 0x2: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    private final Button mPrimaryButton;
    private final Button mSecondaryButton;

    public PlanActionRequiredDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlanActionRequiredDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0, for the handler.
        super(bindingComponent, root, 1
        );
        // Slot 0 holds the root layout, slot 1 the primary button and slot 2 the secondary button.
        // Each tag used to locate them is cleared once the view is captured.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPrimaryButton = (Button) bindings[1];
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton = (Button) bindings[2];
        this.mSecondaryButton.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule the first bind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1, because 0x2 on its own already makes executeBindings
                // redo everything.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setPlan((PlanDialogClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(PlanDialogClickHandler Plan) {
        // Registers the handler in slot 0, so its change notifications reach onFieldChange.
        updateRegistration(0, Plan);
        this.mPlan = Plan;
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
                return onPlanFieldChange((PlanDialogClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onPlanFieldChange(PlanDialogClickHandler Plan, int fieldId) {
        // Only a whole-object notification (fieldId 0) counts. Any other property id returns false
        // and changes no bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass set new bits and
            // trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecondaryClickListener ViewModelOnSkipListenerViewModel1 = null;
        PrimaryClickListener ViewModelOnResetListenerViewModel2 = null;
        PlanDialogClickHandler ViewModel3 = mPlan;

        // Both bits lead to the same work, so a newly set handler and a full rebind are handled
        // alike.
        if ((dirtyFlags & 0x3L) != 0) {
			if (ViewModel3 == null) {

				ViewModelOnSkipListenerViewModel1 = null;
			}
			else {


				ViewModelOnSkipListenerViewModel1 = (mSecondaryListener == null) ? (mSecondaryListener = new SecondaryClickListener()) : mSecondaryListener;

				// Returns the cached instance, now pointing at the handler.
				ViewModelOnSkipListenerViewModel1 = ViewModelOnSkipListenerViewModel1.setPlan(ViewModel3);
			}
			if (ViewModel3 == null) {

				ViewModelOnResetListenerViewModel2 = null;
			}
			else {


				ViewModelOnResetListenerViewModel2 = (mPrimaryListener == null) ? (mPrimaryListener = new PrimaryClickListener()) : mPrimaryListener;

				ViewModelOnResetListenerViewModel2 = ViewModelOnResetListenerViewModel2.setPlan(ViewModel3);
			}
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both buttons are updated together. With no handler, each receives a null listener.
            CommonViewBindingAdapter.setDebouncedClickListener(this.mPrimaryButton, ViewModelOnResetListenerViewModel2, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.mSecondaryButton, ViewModelOnSkipListenerViewModel1, (Long) null);
        }
    }
    /**
     * Forwards clicks on the primary button to onResetClick. setPlan returns null for a null
     * handler, so no listener is attached then.
     */
    public static class PrimaryClickListener implements View.OnClickListener{
        private PlanDialogClickHandler value;
        public PrimaryClickListener setPlan(PlanDialogClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onResetClick(arg0);
        }
    }
    /**
     * Same rules as PrimaryClickListener, but the click goes to onSkipClick.
     */
    public static class SecondaryClickListener implements View.OnClickListener{
        private PlanDialogClickHandler value;
        public SecondaryClickListener setPlan(PlanDialogClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSkipClick(arg0);
        }
    }
}
