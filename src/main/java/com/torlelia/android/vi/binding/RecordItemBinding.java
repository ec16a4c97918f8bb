/*
 * Binds one selectable list row. Title, subtitle and icon come from an ItemViewModel, the icons
 * and clickability follow its selected state, and a click on the row hands the item to an
 * AccountListModel.ItemActionListener. setItem and setActionListener store their values and set
 * dirty bits, and executeBindings updates only the affected views. The action listener is read
 * fresh when a click arrives.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torlelia.android.vi.fitness.factory.AccountListModel;
import com.torlelia.android.vi.fitness.factory.ItemViewModel;
import com.torlelia.android.vi.listeners.ClickListener;

public class RecordItemBinding extends OptionItemBinding implements ClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    private final View.OnClickListener mOnClickListener;

    /**
     * Bits: 1 item replaced, 2 action listener replaced, 4 item property 83, 8 one-time bindings.
     * Starting at -1 dirties everything for the first pass.
     */
    private long mDirtyFlags = -1L;

    public RecordItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the container row, [1] and [4] are the start and end icons, [3] is the
        // title and [2] is the subtitle. One listener slot tracks the item.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);

        // Built once with this binding as its handler and id 1. executeBindings attaches it to the
        // container.
        mOnClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone reruns both blocks in executeBindings, since 8 is part of both 13 and 9.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 sets the item and id 76 sets the action listener; any other id returns false.
        if (20 == variableId) {
            setItem((ItemViewModel) variable);
        } else if (76 == variableId) {
            setActionListener((AccountListModel.ItemActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemViewModel) object, fieldId);
        }
        return false;
    }

    // ViewModel setter
    public void setItem(ItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setActionListener(AccountListModel.ItemActionListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 2 is in neither executeBindings mask, because onItemClick reads clickHandler
            // when a click arrives and needs no rebind.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    // Trigger change listeners
    private boolean onChangeViewModel(ItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            // For example, property 83 sets 4. Since 4 & 13 is 4, the selection state is
            // reapplied. Since 4 & 9 is 0, title, subtitle and icon are not re-read.
            case 83:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int viewModelLabel = 0;
        int viewModelIcon = 0;
        int viewModelDescription = 0;
        boolean isSelected = false;
        boolean viewModelNotSelected = false;

        ItemViewModel viewModel = this.viewModel ;

        AccountListModel.ItemActionListener clickHandler = this.clickHandler;

        // 13 covers item replaced, property 83 and the one-time bit. With no item, isSelected
        // stays false and the row stays clickable.
        if ((dirtyFlags & 13) != 0) {
            // read label, description and icon resources
            if ( ( dirtyFlags & 9) != 0 &&viewModel != null ) {
                // These are resource ids, read only when bit 1 or bit 8 is set and an item is
                // present.
                viewModelLabel = viewModel.getTitle();
                viewModelDescription = viewModel.getSubtitle();
                viewModelIcon = viewModel.getIcon();
            }

            // read viewModel.selected
            if (viewModel != null) {
                isSelected = viewModel.isSelected();
            }

            // only an unselected item is focusable and clickable
            if (!isSelected) {
                viewModelNotSelected = true;
            }

        }
        if ((dirtyFlags & 13) != 0) {
            ImageBindingAdapter.setImageSelected(startIcon, isSelected);
            ImageBindingAdapter.setImageSelected(endIcon, isSelected);
            container.setFocusable(viewModelNotSelected);
            // viewModelNotSelected is passed as the clickable flag after the listener is set, so a
            // selected row keeps its listener but is not clickable.
            ViewBindingAdapter.setOnClick(container, mOnClickListener, viewModelNotSelected);
        }

        if ((dirtyFlags & 9) != 0) {
            ImageBindingAdapter.setImageFromResource(startIcon, viewModelIcon, false);
            titleText.setText(viewModelLabel);
            subtitleText.setText(viewModelDescription);
        }
    }

    @Override
    public final void onItemClick(int p1, View p2) {
        AccountListModel.ItemActionListener clickHandler = this.clickHandler;
        ItemViewModel recordViewModel = this.viewModel;
        boolean viewModelNotNull = false;
        viewModelNotNull = (clickHandler != null);
        if (viewModelNotNull) {
            // Passes the current item even when it is null. The click id and view arguments are
            // ignored.
            clickHandler.onItemSelected(recordViewModel);
        }
    }
}
