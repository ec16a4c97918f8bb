/*
 * Binds one VerbosityItemViewModel to a row with a checkbox and two text views, in both
 * directions. setItem registers the item as observable local field 0, so its property
 * notifications reach onItemChange and set dirty bits. executeBindings then reads the item and
 * writes the views. A checkbox tap runs checkListener1, which copies the checked state back into
 * the item through setSelected. Bit 0x1 means the item or all of its properties changed, 0x2 means
 * the property with id 39 changed, and 0x4 means invalidateAll.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.torlelia.android.vi.settings.verbosity.VerbosityViewModel;

public class SettingsToggleBindingImpl extends SettingsVerbosityLevelItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back to the item
            boolean itemGetSelected = checkBox.isChecked();
            VerbosityViewModel.VerbosityItemViewModel item = mViewModel;
            if (item != null) {
                item.setSelected(itemGetSelected);
            }
        }
    };
    /**
     * The constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SettingsToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 is the root layout, and indexes 1 to 3 go to the
        // superclass constructor, with the checkbox at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private SettingsToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field; the item occupies slot 0.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.firstText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass that writes the checkbox and both texts and attaches the
                // listeners.
                mDirtyFlags = 0x4L;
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
        if (20 == variableId) {
            setItem((VerbosityViewModel.VerbosityItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(VerbosityViewModel.VerbosityItemViewModel Item) {
        // Moves the observer in slot 0 to the new item, so notifications from a previous item stop
        // setting bits here.
        updateRegistration(0, Item);
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChange((VerbosityViewModel.VerbosityItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChange(VerbosityViewModel.VerbosityItemViewModel Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole item changed, so it sets the same bit as setItem and
            // every item-derived view is refreshed.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 39 sets only 0x2, which re-reads the selected state and leaves the texts alone.
            case 39: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        int itemIconRes = 0;
        boolean itemSelected = false;
        int itemDescriptionRes = 0;
        VerbosityViewModel.VerbosityItemViewModel item = mViewModel;

        // 0x7 means any bit is set. Icon and description are read only under 0x5 (a new item or
        // invalidateAll), while the selected state is read for any bit. Example: a notification
        // with id 39 gives dirtyFlags 0x2, so only the checkbox is updated and both texts keep
        // their values.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x5L) != 0 && item != null) {
                    itemIconRes = item.getIconRes();
                    itemDescriptionRes = item.getDescriptionRes();
                }
                if (item != null) {
                    itemSelected = item.isSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemSelected);
        }
        // Listeners are attached only on the invalidateAll pass. A later setItem does not need to
        // reattach them, because checkListener1 looks up the item when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, checkListener1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.firstText.setText(itemDescriptionRes);
            this.secondText.setText(itemIconRes);
        }
    }
}
