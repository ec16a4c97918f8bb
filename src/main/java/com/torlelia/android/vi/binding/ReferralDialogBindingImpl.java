/*
 * Binds the referral_dialog layout to a ReferralDialogModel. The model is observed in slot 0 and
 * marks bit 0x1, but executeBindings acts only on bit 0x2 from invalidateAll. On that bit it
 * attaches the action button's click listener and sets the title as HTML from a string resource.
 * The model is used only when the button is clicked: onItemClick then calls the model's
 * negative-action method.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.referrals.ReferralDialogModel;
import com.torlelia.android.vi.listeners.ClickListener;

public class ReferralDialogBindingImpl extends ReferralDialogBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 hold views reached only by id. Slots 0 to 2 are the root, title and action
        // button, whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.point_1_text, 3);
        sViewsWithIds.put(R.id.headphone_image, 4);
        sViewsWithIds.put(R.id.attribution, 5);
        sViewsWithIds.put(R.id.guideline3, 6);
    }
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ReferralDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReferralDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0 for the dialog model registered in setDialogModel; the
        // casts must follow the superclass parameter order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            , (Guideline) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.actionButton.setTag(null);
        this.title.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Invalidate to cause observers or listeners to start.
        invalidateAll();
    }

    /**
     * Assigns bit 0x2, the only bit executeBindings acts on.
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
            setDialogModel((ReferralDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogModel(@Nullable ReferralDialogModel DialogModel) {
        updateRegistration(0, DialogModel);
        this.model = DialogModel;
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
                return onChangeModel((ReferralDialogModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ReferralDialogModel Model, int fieldId) {
        // A field-id-0 notification marks 0x1 and requests a rebind, which for the same reason
        // updates nothing on screen.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock. Both writes run only on a full refresh, because
     * neither of them depends on the model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferralDialogModel model = this.model;

        if ((dirtyFlags & 0x2L) != 0) {

            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, clickListener, (java.lang.Long)null);
            // The title text is loaded through the view's own Resources and rendered by the HTML
            // adapter rather than set as plain text.
            HtmlTextBindingAdapter.setHtmlText(this.title, this.title.getResources().getString(R.string.referral_dialog_content_title));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View _internal_selectNegativeOption) {
        // Reads the model at click time: with no model set the click is ignored, otherwise the
        // model's userSelectedNegativeAction runs. The id argument is not read.
        boolean modelJavaLangObjectNull = false;
        ReferralDialogModel model_1 = model;

        modelJavaLangObjectNull = (model_1) != (null);
        if (modelJavaLangObjectNull) {
            model_1.userSelectedNegativeAction();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
