/*
 * Binds the setup header's two text views to strings set through setTitle and setSubtitle. Each of
 * these setters stores its value, sets one dirty bit (0x2 for the title, 0x4 for the subtitle) and
 * requests a rebind. executeBindings then pushes a text view only when its source bit or the
 * full-invalidate bit 0x8 is set. setState only stores the SetupBaseActivity, without setting a
 * bit or requesting a rebind.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.setup.SetupBaseActivity;

public class SetupTextItemBinding extends SetupItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Private because these views belong only to this concrete layout; the base class exposes just
     * the container.
     */
    private final TextView titleText;
    private final TextView subtitleText;
    private long mDirtyFlags = -1L;
    public SetupTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 view slots: 0 is the container, and 1 and 2 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SetupTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0]
            );
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 matches both masks, 0xc and 0xa, so the next bind sets both text views.
                mDirtyFlags = 8L;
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
            // Variable id 113 carries the title, 101 the state and 33 the subtitle; any other id
            // returns false.
            if (113 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (101 == variableId) {
                setState((SetupBaseActivity) variable);
            }
            else if (33 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // 0x2 appears only in mask 0xa, so a title change refreshes just one text view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setState(SetupBaseActivity State) {
        this.state = State;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((SetupBaseActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(SetupBaseActivity State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock, so a setter called during this pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // Example: setSubtitle sets 0x4. 0x4 & 0xc is non-zero and 0x4 & 0xa is zero, so only this
        // block runs.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }
}
