/*
 * Binds a referral info layout to a ReferralInfoModel. The model is stored but never observed, so
 * setInfoModel only marks bit 0x1. executeBindings acts solely on the full-refresh bit 0x2,
 * attaching the button's click listener and setting an HTML title from a string resource. A click
 * calls the model's userSelectedViewDetails when a model is present.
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
import com.torlelia.android.vi.home.referrals.ReferralInfoModel;
import com.torlelia.android.vi.listeners.ClickListener;

public class ReferralInfoBindingImpl extends ReferralInfoBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 8 hold views reached only by id; slot 1 is the title, slot 2 the button and
        // slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.point_1_text, 4);
        sViewsWithIds.put(R.id.point_2_text, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.headphone_image, 7);
        sViewsWithIds.put(R.id.attribution, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ReferralInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReferralInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots are reserved, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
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
     * Assigns 0x2, and the constructor calls this once so that the listener and title are set on
     * the first pass.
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
            setInfoModel((ReferralInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the dialog binding, this setter does not register the model for change notifications,
     * so changes inside the model never trigger a rebind. The 0x1 bit it marks is ignored by
     * executeBindings.
     */
    public void setInfoModel(@Nullable ReferralInfoModel InfoModel) {
        this.model = InfoModel;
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
     * Clears the flags under the lock, then writes only on a full refresh, since neither write
     * depends on the model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferralInfoModel model = this.model;

        if ((dirtyFlags & 0x2L) != 0) {

            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, clickListener, (java.lang.Long)null);
            // The title is read from referral_info_content_title through the view's Resources and
            // passed to the HTML adapter.
            HtmlTextBindingAdapter.setHtmlText(this.title, this.title.getResources().getString(R.string.referral_info_content_title));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View _internal_userSelectedViewDetails) {
        // The model is read at click time, so a newly set model handles clicks without a rebind. A
        // null model makes the click a no-op, and the id argument is not read.
        boolean modelJavaLangObjectNull = false;
        ReferralInfoModel model_1 = model;

        modelJavaLangObjectNull = (model_1) != (null);
        if (modelJavaLangObjectNull) {


            model_1.userSelectedViewDetails();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
