/*
 * Binds one selectable name row. The item's title goes into the label, and its selected state
 * picks the row's background colour, the check icon drawable, and whether the row is focusable and
 * clickable. The item is observed, so a selection change rebinds only the views driven by
 * selection. The click handler is only stored and is read when a click arrives. Clicks reach
 * onItemClick through mCallback1, which passes the current item to the current handler.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public class RoundCheckItemBindingImpl extends RoundCheckItemBinding implements com.torlelia.android.vi.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all three views are found by binding tags: slot 0 the root, slot 1 the
        // label and slot 2 the check icon.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 item replaced, 0x2 handler replaced, 0x4 item selection changed, 0x8 full refresh.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RoundCheckItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RoundCheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.checkIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // The listener receives this binding as its handler and 1 as its id.
        mCallback1 = new com.torlelia.android.vi.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    // 20 is the variable id of the item, 76 that of the handler
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setItem((com.torlelia.android.vi.setup.name.NameItem) variable);
        }
        else if (76 == variableId) {
            setHandler((com.torlelia.android.vi.setup.name.NicknameViewModel.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.torlelia.android.vi.setup.name.NameItem item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setHandler(com.torlelia.android.vi.setup.name.NicknameViewModel.ItemClickListener handler) {
        // Unlike the item, the handler is not registered for change notifications. Bit 0x2 is in
        // neither rebind mask, so a new handler updates no view and takes effect on the next
        // click, which reads this field.
        this.handler = handler;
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
                return onChangeItem((com.torlelia.android.vi.setup.name.NameItem) object, fieldId);
        }
        return false;
    }
    // 0 means the whole item, 83 its selected state
    private boolean onChangeItem(com.torlelia.android.vi.setup.name.NameItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 83 sets 0x4, which is in mask 0xd but not in 0x9, so a selection change
            // restyles the row without reading the title again.
            case 83: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlelia.android.vi.setup.name.NameItem item = this.item;
        com.torlelia.android.vi.setup.name.NicknameViewModel.ItemClickListener handler = this.handler;
        java.lang.String itemTitle = null;
        android.graphics.drawable.Drawable checkIconDrawableImageviewSelectedRoundCheckSelectedCheckIconAndroidDrawableRoundCheckDefaultDrawableRid = null;
        boolean itemSelected1 = false;
        int label1 = 0;
        boolean itemSelected2 = false;

        // 0xd covers item, selection and full refresh. A null item counts as not selected.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read item.selected
                itemSelected1 = item != null ? item.getSelected() : false;
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemSelected1) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
            }
                // read item.selected ? @android:color/white : @color/background_v2
                label1 = itemSelected1 ? getColorFromResource(mboundView0, android.R.color.white) : getColorFromResource(mboundView0, R.color.background_v2);
                // read !item.selected
                itemSelected2 = !itemSelected1;
                // read item.selected ? @drawable/round_check_selected : null
                checkIconDrawableImageviewSelectedRoundCheckSelectedCheckIconAndroidDrawableRoundCheckDefaultDrawableRid = itemSelected1 ? getDrawableFromResource(checkIcon, R.drawable.round_check_selected) : null;
            // The title is read again only when the item itself is replaced or on a full refresh.
            if ((dirtyFlags & 0x9L) != 0) {


                    // read item.title
                itemTitle = item != null ? item.getTitle() : null;
            }
        }
        // Example: when selected is true, the row gets a white background and the
        // round_check_selected drawable, and is neither focusable nor clickable, so it ignores
        // taps. When false, it gets the background_v2 colour and no drawable, and is focusable and
        // clickable.
        if ((dirtyFlags & 0xdL) != 0) {

            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageSelected(this.checkIcon, itemSelected1);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconDrawableImageviewSelectedRoundCheckSelectedCheckIconAndroidDrawableRoundCheckDefaultDrawableRid);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(label1));
            this.mboundView0.setFocusable(itemSelected2);
            // The third argument sets clickability along with the listener, so clicks are
            // delivered only while the row is unselected.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback1, itemSelected2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemTitle);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.torlelia.android.vi.setup.name.NameItem item = this.item;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.torlelia.android.vi.setup.name.NicknameViewModel.ItemClickListener handler = this.handler;

        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, the click is dropped. The item is passed as it is and may be null.
        if (handlerJavaLangObjectNull) {
            handler.onItemClick(item);
        }
    }
}
