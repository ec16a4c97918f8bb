/*
 * Renders any object as the text of one CheckedTextView. setData stores the object, sets bit 0 and
 * requests a rebind, while invalidateAll sets bit 1. executeBindings later takes and clears the
 * flags under the lock. If either bit was set, it writes the object's toString() into the view, or
 * null when no object is set.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckedTextBindingImpl extends CheckedTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public CheckedTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view slot; with no id table and no includes, slot 0 is the root
        // CheckedTextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private CheckedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered here, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[0]
            );
        this.checkedText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the initial text, which is null if
        // setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is replaced by bit 1; both bits pass
                // the 0x3 mask in executeBindings, so the refresh still happens.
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
        // Ids 20 (item) and 153 (text) are accepted. Any other id returns false and changes nothing.
        if (20 == variableId || 153 == variableId) {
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
        // Property id 20 is announced even when the value arrived under id 153.
        notifyPropertyChanged(20);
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
            // Copying and clearing under the same lock as the setters means a setData racing with
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Object data = this.mData;
        java.lang.String dataText = null;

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
