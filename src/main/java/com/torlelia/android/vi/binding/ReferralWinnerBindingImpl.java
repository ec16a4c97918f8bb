/*
 * Binds a referral winner layout to a ReferralWinnerModel that is stored but never observed.
 * setWinnerModel marks bit 0x1, yet executeBindings acts only on bit 0x2 from invalidateAll. On
 * that bit it attaches the action button's click listener and sets an HTML title from a string
 * resource. A button click calls the model's userSelectedViewDetails when a model is present.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.referrals.ReferralWinnerModel;
import com.torlelia.android.vi.listeners.ClickListener;

import nl.dionsegijn.konfetti.KonfettiView;

public class ReferralWinnerBindingImpl extends ReferralWinnerBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 hold views reached only by id, including the confetti view. Slot 1 is the
        // title, slot 2 the button and slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confetti, 3);
        sViewsWithIds.put(R.id.headphone_image, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.support, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ReferralWinnerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReferralWinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observer slots, matching the empty onFieldChange switch.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (KonfettiView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            );
        this.actionButton.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Invalidate to cause observers or listeners to start.
        invalidateAll();
    }

    /**
     * Assigns 0x2, and the constructor calls this so the first pass attaches the listener and sets
     * the title.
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
            setWinnerModel((ReferralWinnerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without registering it for notifications, so changes inside it never cause
     * a rebind. The 0x1 bit it marks is ignored by executeBindings.
     */
    public void setWinnerModel(@Nullable ReferralWinnerModel WinnerModel) {
        this.model = WinnerModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock. Work happens only on the full-refresh bit,
     * because nothing written depends on the model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferralWinnerModel model = this.model;

        if ((dirtyFlags & 0x2L) != 0) {

            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, clickListener, (java.lang.Long)null);
            // The title comes from referral_winner_content_title via the view's Resources and is
            // rendered by the HTML adapter.
            HtmlTextBindingAdapter.setHtmlText(this.title, this.title.getResources().getString(R.string.referral_winner_content_title));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View _internal_userSelectedViewDetails) {
        // The model is read at click time, so a null model makes the click do nothing. The id
        // argument is not read.
        boolean modelJavaLangObjectNull = false;
        ReferralWinnerModel model_1 = model;

        modelJavaLangObjectNull = (model_1) != (null);
        if (modelJavaLangObjectNull) {


            model_1.userSelectedViewDetails();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
