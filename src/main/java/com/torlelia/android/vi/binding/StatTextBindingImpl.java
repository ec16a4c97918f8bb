/*
 * Binds a BadgeViewData to a lone TextView that is also the root, setting its text from a string
 * resource and its background tint from a color resource. It observes nothing, so only setStat
 * (bit 0x1) or a full refresh (bit 0x2) causes a rebind, and each pass rereads both ids.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.vi.home.BadgeViewData;

public class StatTextBindingImpl extends StatTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public StatTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StatTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots: nothing in the stat is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags with the full-refresh bit 0x2 when
                // construction ends.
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
        // Variable id 31 is the only one accepted; others return false.
        if (31 == variableId) {
            setStat((BadgeViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStat(@Nullable BadgeViewData Stat) {
        // The new stat is read on the next pass. Changes inside the same stat object are not
        // picked up until setStat is called again.
        this.stat = Stat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.Context tnTextAndroidGraphicsColorColorResIdViewModelGetRootContext = null;
        int viewModelTextResId = 0;
        com.torlelia.android.vi.home.BadgeViewData viewModel = stat;
        int tnTextAndroidGraphicsColorColorResId = 0;
        int viewModelColorResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null stat both resource ids stay 0 and are still passed on below.
                if (viewModel != null) {
                    // read viewModel.getColorResId()
                    viewModelColorResId = viewModel.getColorResId();
                    // read viewModel.getTextResId()
                    viewModelTextResId = viewModel.getTextResId();
                }


                // read getRoot().getContext()
                tnTextAndroidGraphicsColorColorResIdViewModelGetRootContext = getRoot().getContext();


                // resolve the color resource to a color value
                tnTextAndroidGraphicsColorColorResId = com.torlelia.android.vi.y.compat.CompatHelper.getColor3(tnTextAndroidGraphicsColorColorResIdViewModelGetRootContext, viewModelColorResId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackgroundTintList exists on View only from API level 21, so older releases get
            // the text but no tint.
            if (getBuildSdkInt() >= 21) {
                this.text.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tnTextAndroidGraphicsColorColorResId));
            }
            // setText is given a resource id, so the string is looked up through the view's
            // resources.
            this.text.setText(viewModelTextResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stat
        flag 1 (0x2L): null
    flag mapping end*/
}
