/*
 * Binds one NameItem into an account name row. The title comes from the item, while the check
 * drawable, the row background and whether the row takes clicks all follow the item's selected
 * state. Setting the model, or a change notification from it, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the values whose bits are set. Bit 1 means the model was replaced or fully changed, bit 2
 * means property 83 changed on it, and bit 4 means a full rebind. Clicks go through one reused
 * NameItemClickListener that forwards to the current model.
 */
package com.torlelia.android.vi.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.account.name.NameItem;

public class AccountNameItemBinding extends AccountNameItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Created on the first bind that has a non-null model, then reused; later binds only swap its
     * model.
     */
    private AccountNameItemBinding.NameItemClickListener mClickListener;
    // Bit set of bindings waiting to be re-executed; 0x4 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 3-slot array: 0 is the root
     * ConstraintLayout, 1 the title and 2 the check icon.
     */
    public AccountNameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccountNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the NameItem registration made in setViewModel.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        // The layout tags were only needed by mapBindings to find these views, so they are
        // cleared.
        this.checkIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings push every value, even before a model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough, because 4 already matches every mask in
            // executeBindings (7 and 5).
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted; any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (20 == variableId) {
            this.setViewModel((NameItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable NameItem NameItem) {
        // Registers the model as local field 0, replacing any earlier registration, so its
        // property notifications arrive in onFieldChange.
        this.updateRegistration(0, NameItem);
        this.mViewModel = NameItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((NameItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(NameItem ViewModel, int fieldId) {
        // Field id 0 means all properties changed and is treated like a new model (bit 1). Id 83
        // sets bit 2, which is in the selection mask 7 but not in the title mask 5.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 83) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means changes that arrive during
            // this pass set fresh bits and schedule another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = null;
        Drawable checkViewDrawable = null;
        int backViewColor = 0;
        boolean isSelected = false;
        NameItem viewModel = this.mViewModel;
        boolean notSelected = false;
        AccountNameItemBinding.NameItemClickListener accountNameItem = null;
        // Example: a property 83 change leaves dirtyFlags at 2. Then 7&2 reloads the selection
        // state and redraws the icon, background and click handling, while 5&2 is 0, so the title
        // stays as it was.
        if ((7L & dirtyFlags) != 0L) {
            // With a null model, isSelected stays false and no listener is built, so the row shows
            // the unselected look with a null click listener.
            if (viewModel != null) {
                isSelected = viewModel.isSelected();
                accountNameItem = this.mClickListener;
                if (this.mClickListener == null) {
                    accountNameItem = new AccountNameItemBinding.NameItemClickListener();
                    this.mClickListener = accountNameItem;
                }

                // setViewModel returns the listener itself for a non-null model, so one instance
                // is reused across rebinds.
                accountNameItem = accountNameItem.setViewModel(viewModel);
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }

            if (!isSelected) {
                notSelected = true;
            }

            // When the row is unselected the drawable stays null, which clears the check icon.
            if (isSelected) {
                checkViewDrawable = getDrawableFromResource(this.checkIcon, R.drawable.round_check_selected);
            }

            if (isSelected) {
                backViewColor = getColorFromResource(this.mRootLayout, android.R.color.white);
            } else {
                backViewColor = getColorFromResource(this.mRootLayout, R.color.background_v2);
            }

            if ((dirtyFlags & 5L) != 0L && viewModel != null) {
                title = viewModel.getTitle();
            }
        }

        if ((7L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImageSelected(this.checkIcon, isSelected);
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkViewDrawable);
            ViewBindingAdapter.setBackground(this.mRootLayout, Converters.convertColorToDrawable(backViewColor));
            // notSelected doubles as the clickable argument of setOnClick, so a selected row is
            // neither focusable nor clickable and only unselected rows react to taps.
            this.mRootLayout.setFocusable(notSelected);
            ViewBindingAdapter.setOnClick(this.mRootLayout, accountNameItem, notSelected);
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

    }

    public static class NameItemClickListener implements OnClickListener {
        private NameItem mViewModel;

        public AccountNameItemBinding.NameItemClickListener setViewModel(NameItem value) {
            this.mViewModel = value;
            // Returning null for a null model lets the binding detach the click listener instead
            // of installing one with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Forwards to whichever model was set last; it relies on setViewModel having received
            // a non-null value.
            this.mViewModel.onClick(v);
        }
    }
}
