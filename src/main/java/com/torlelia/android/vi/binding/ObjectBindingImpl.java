/*
 * Shows an arbitrary object's toString() in a CheckedTextView, accepting the object only under
 * variable id 20. The view is held privately here rather than in the base class. Bit 0 marks a new
 * object and bit 1 a full invalidation. executeBindings snapshots and clears both under the lock
 * and rewrites the text when either is set.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ObjectBindingImpl extends ObjectBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.CheckedTextView checkedText;

    public ObjectBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ObjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root view, since no id table is supplied and only one slot is mapped.
        this.checkedText = (android.widget.CheckedTextView) bindings[0];
        this.checkedText.setTag(null);
        setRootTag(root);
        // Starts with bit 1 set so the first pass writes the text, null if no object was set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 20 returns false and leaves the stored object unchanged.
        if (20 == variableId) {
            setData((Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Object Data) {
        this.mData = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every call falls through
        // to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Object data = this.mData;
        java.lang.String dataText = null;

        // Example: after setData alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the text is
        // refreshed; a null object yields null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.toString()
                    dataText = data.toString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, dataText);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
