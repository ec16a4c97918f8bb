/*
 * Binds one selectable row to a FitnessGoalItem and routes taps to a
 * FitnessGoalViewModel.ItemsHandler. Setters and property callbacks set bits in mDirtyFlags: 0x1
 * for the item, 0x2 for the handler, 0x4 for item property 83 and 0x8 for a full invalidate.
 * executeBindings reads the item once, then refreshes the selection group (mask 0xd) and the icon
 * and label group (mask 0x9). The ClickListener built with this object is set on the container,
 * and onItemClick reads the current item and handler when it is called.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.results.factory.FitnessGoalItem;
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel;
import com.torlelia.android.vi.listeners.ClickListener;

public class SelectableItemBinding extends ListItemBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Built once with this handler and source id 1. Each selection pass re-attaches it to the
     * container, which is clickable only while the item is unselected.
     */
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;
    public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 view slots: 0 is the container, 1 the icon and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is the full-invalidate bit; it is in both masks (0xd and 0x9), so the next
                // bind refreshes every view.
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
        // Variable id 20 carries the item and 150 the handler; any other id returns false.
        if (20 == variableId) {
            setItem((FitnessGoalItem) variable);
        }
        else if (150 == variableId) {
            setPresenter((FitnessGoalViewModel.ItemsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setItem(FitnessGoalItem Item) {
        // Observes the item as local field 0, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setPresenter(FitnessGoalViewModel.ItemsHandler Presenter) {
        // The handler is not observed, and no mask in executeBindings tests 0x2, so setting it
        // updates no view; onItemClick reads it when a tap arrives.
        this.handler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FitnessGoalItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(FitnessGoalItem Item, int fieldId) {
        // A whole-item change (fieldId 0) sets 0x1 and refreshes both groups. Property 83 sets
        // only 0x4, which is in 0xd but not in 0x9, so only the selection visuals update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so updates made during this pass schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FitnessGoalItem item = this.item;
        FitnessGoalViewModel.ItemsHandler presenter = this.handler;
        boolean itemSelected;
        int containerBackgroundColor;
        boolean containerClickable;
        int itemLabel;
        int itemIcon;

        if ((dirtyFlags & 0xdL) != 0) {
                // A null item counts as unselected.
                if (item != null) {
                    // read item.isSelected()
                    itemSelected = item.isSelected();
                }
                else {
                    itemSelected = false;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read itemSelected ? @android.R.color.white : @android.R.color.transparent
                containerBackgroundColor = getColorFromResource(this.container, itemSelected ? android.R.color.white : android.R.color.transparent);
                // read !itemSelected
                containerClickable = !itemSelected;
            // Icon and label resource ids are read only for a new item or a full invalidate with a
            // non-null item; otherwise both are 0.
            if ((dirtyFlags & 0x9L) != 0 && item != null) {
                    // read item.getItemLabel()
                    itemLabel = item.getTitleRes();
                    // read item.getIcon()
                    itemIcon = item.getDrawableRes();
            }
            else {
                    itemIcon = 0;
                    itemLabel = 0;
            }
        }
        else {
            itemIcon = 0;
            itemSelected = false;
            containerBackgroundColor = 0;
            containerClickable = false;
            itemLabel = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The icon also receives the selection state, so it can draw its selected appearance.
            ImageBindingAdapter.setImageSelected(this.icon, itemSelected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(containerBackgroundColor));
            this.container.setFocusable(containerClickable);
            // The third argument sets clickability; the listener object itself stays the same
            // across passes.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.container, mClickListener, containerClickable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.setImageFromResource(this.icon, itemIcon, false);
            this.label.setText(itemLabel);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg){
        // localize variables for thread safety
        // item
        FitnessGoalItem item = this.item;
        // presenter != null
        boolean presenterNull = false;
        // presenter
        FitnessGoalViewModel.ItemsHandler presenter = this.handler;

        presenterNull = (presenter) != (null);
        if (presenterNull) {
            // Called only when a handler is set; the item is passed exactly as read, which may be
            // null, and sourceId and the view are not used.
            presenter.onItemClick(item);
        }
    }
}
