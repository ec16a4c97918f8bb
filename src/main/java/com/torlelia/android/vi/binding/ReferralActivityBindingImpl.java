/*
 * Binds the referral_activity layout, whose two ViewStubs are wrapped in ViewStubProxy objects,
 * and hands a ReferralActivityModel down to whichever stubs have been inflated. setActivityModel
 * and model change notifications mark bit 0x1, and invalidateAll marks 0x2. When either bit is
 * set, executeBindings passes the model as variable 101 into each inflated child binding. Child
 * bindings that exist are then executed in the same pass.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.referrals.ReferralActivityModel;

public class ReferralActivityBindingImpl extends ReferralActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 of the mapped bindings array hold the two ViewStub elements; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.info_stub, 1);
        sViewsWithIds.put(R.id.winner_stub, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReferralActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReferralActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0 for the model. Each raw ViewStub taken from the bindings
        // array is wrapped in a proxy before being handed to the superclass.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        // Gives each proxy this binding as its parent, which it uses when its stub is inflated.
        this.infoStub.setContainingBinding(this);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.winnerStub.setContainingBinding(this);
        setRootTag(root);
        // Invalidate to cause observers or listeners to start.
        invalidateAll();
    }

    /**
     * Assigns bit 0x2, which falls inside the 0x3 mask, so a full refresh re-sends the model to
     * the inflated stubs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setActivityModel((ReferralActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model in observer slot 0 before storing it. A change notification from the
     * model then reaches onChangeModel and marks 0x1, just as setting a new model does.
     */
    public void setActivityModel(@Nullable ReferralActivityModel ActivityModel) {
        updateRegistration(0, ActivityModel);
        this.model = ActivityModel;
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
                return onChangeModel((ReferralActivityModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ReferralActivityModel Model, int fieldId) {
        // A notification with field id 0 re-sends the whole model to the stubs; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears mDirtyFlags under the lock, then forwards the model only when bit 0x1 or 0x2 was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferralActivityModel model = this.model;
        // A stub that is not yet inflated is skipped, since it has no binding yet to receive the
        // model.
        if ((dirtyFlags & 0x3L) != 0) {
            // only stubs that have been inflated get the model
            if (this.infoStub.isInflated()) {
                this.infoStub.getBinding().setVariable(101, model);
            }
            if (this.winnerStub.isInflated()) {
                this.winnerStub.getBinding().setVariable(101, model);
            }
        }
        // Child bindings are executed on every pass, even when no flag matched, so their own
        // pending changes are applied together with this one.
        if (this.infoStub.getBinding() != null) {
            executeBindingsOn(this.infoStub.getBinding());
        }
        if (this.winnerStub.getBinding() != null) {
            executeBindingsOn(this.winnerStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
