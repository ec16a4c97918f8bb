/*
 * Binds a selectable row with an icon, a title and a subtitle to an ItemViewModel and sends taps
 * to an AccountListModel.ItemActionListener, filling the fields inherited from BaseItemBinding.
 * Dirty bits follow one scheme: 0x1 for a new item, 0x2 for a new listener, 0x4 for item property
 * 83 and 0x8 for a full invalidate. executeBindings refreshes the selection visuals under mask 0xd
 * and the three resource-backed views under mask 0x9. onItemClick, the ClickHandler method,
 * forwards the current item to the listener.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.fitness.factory.AccountListModel;
import com.torlelia.android.vi.fitness.factory.ItemViewModel;
import com.torlelia.android.vi.listeners.ClickListener;

public class SelectableTextItemBinding extends BaseItemBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Built once with source id 1. Every selection pass re-attaches it, with the container
     * clickable only while the item is unselected.
     */
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;
    public SelectableTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 view slots: 0 is the container, 1 the image, 2 the subtitle and 3 the title, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectableTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the item is observed.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 alone matches both masks, so the first bind after construction fills every
                // view.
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
        // Variable id 20 carries the item and 76 the listener; any other id returns false.
        if (20 == variableId) {
            setItem((ItemViewModel) variable);
        }
        else if (76 == variableId) {
            setPresenter((AccountListModel.ItemActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setItem(ItemViewModel Item) {
        // Registers the item as local field 0, so its property changes reach onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setPresenter(AccountListModel.ItemActionListener Presenter) {
        // The listener is not observed, and 0x2 appears in no mask, so no view changes; it is read
        // when a tap arrives.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ItemViewModel Item, int fieldId) {
        // Example: a change to property 83 sets 0x4. 0x4 & 0xd is non-zero and 0x4 & 0x9 is zero,
        // so only the background, focus, selected state and clickability are redone, and the texts
        // and icon are left as they are.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock, so updates made during this pass schedule another
            // one.
            mDirtyFlags = 0;
        }
        ItemViewModel item = this.item;
        AccountListModel.ItemActionListener presenter = this.presenter;
        int itemTitle;
        int itemSubtitle;
        int itemIcon;
        boolean itemSelected;
        int imageViewContainer;
        boolean itemEnable;

        if ((dirtyFlags & 0xdL) != 0) {
            // Title, subtitle and icon are resource ids, read only for a new item or a full
            // invalidate; they stay 0 when there is no item.
            if ((dirtyFlags & 0x9L) != 0 && item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.getSubtitle()
                    itemSubtitle = item.getSubtitle();
                    // read item.getIcon()
                    itemIcon = item.getIcon();
            }
            else {
                    itemTitle = 0;
                    itemSubtitle = 0;
                    itemIcon = 0;
            }
                // Read on every 0xd pass; a null item counts as unselected.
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
                imageViewContainer = getColorFromResource(this.container, itemSelected ? android.R.color.white : android.R.color.transparent);
                // read !itemSelected
                itemEnable = !itemSelected;
        }
        else {
            itemSelected = false;
            itemTitle = 0;
            itemSubtitle = 0;
            imageViewContainer = 0;
            itemIcon = 0;
            itemEnable = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindingAdapter.setImageSelected(this.imageView, itemSelected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(imageViewContainer));
            this.container.setFocusable(itemEnable);
            // Unlike SelectableItemBinding, this also sets the container's own selected state,
            // which state-based drawables on it can follow.
            this.container.setSelected(itemSelected);
            // Clickability follows itemEnable, so a selected row stops taking taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.container, mClickListener, itemEnable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.setImageFromResource(this.imageView, itemIcon, false);
            // setText(int) treats the value as a string resource id.
            this.titleText.setText(itemTitle);
            this.subtitleText.setText(itemSubtitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg){
        // localize variables for thread safety
        // item
        ItemViewModel item = this.item;
        // presenter != null
        boolean presenterNull = false;
        // presenter
        AccountListModel.ItemActionListener presenter = this.presenter;

        presenterNull = (presenter) != (null);
        if (presenterNull) {
            // Invoked only when a listener is set; the item is passed as read and may be null.
            presenter.onItemSelected(item);
        }
    }
}
