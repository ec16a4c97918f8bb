/*
 * Loads the image at a ShareImagePath's path into one ImageView through
 * ImageBindingAdapter.setImageFromAsset. setItem stores the item, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock; if either bit is set,
 * it passes the item's path along, or null when the item is null.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemImageBinding extends BaseItemImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, the root ImageView at index 0, with no included layouts and no views
        // found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
            );
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, which still passes the 0x3 mask, so the next pass
                // reloads the image even before any item is set.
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
        // Only variable ID 20 is accepted; any other ID returns false so the caller knows it was
        // not applied.
        if (20 == variableId) {
            setItem((com.torlelia.android.vi.training.workoutdetails.share.ShareImagePath) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.torlelia.android.vi.training.workoutdetails.share.ShareImagePath Item) {
        // The item is not observed, so a change to its path shows only after another setItem or
        // invalidateAll.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPath = null;
        com.torlelia.android.vi.training.workoutdetails.share.ShareImagePath item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.path
                    itemPath = item.path;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageFromAsset(this.image, itemPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
