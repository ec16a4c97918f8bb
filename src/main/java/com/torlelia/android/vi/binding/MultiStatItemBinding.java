/*
 * Renders one InRunCellData into a statistic cell: an observable data string goes in the title,
 * plus an icon and a subtitle label. The model itself is not observed. Only the ObservableField
 * returned by getData is registered, inside executeBindings, so a change to it sets bit 1 and
 * redraws just the title. Setting a new model sets bit 2, and bit 4 is a full rebind.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.vi.training.inrun.multistat.InRunCellData;

public class MultiStatItemBinding extends MultiStatBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRootLayout;
    // Bit set of bindings waiting to be re-executed; 0x4 requests a full rebind.
    private long mDirtyFlags = -1L;

    public MultiStatItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root LinearLayout, 1 the icon, 2 the title and 3 the
        // subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MultiStatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.subtitleText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (20 == variableId) {
            this.setViewModel((InRunCellData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable InRunCellData InRunCellData) {
        // There is no updateRegistration for the model here. Icon, animation flag and label are
        // read only when a model is set or on a full rebind.
        this.mViewModel = InRunCellData;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a whole-value change of the field (id 0) is tracked; it sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String data = null;
        String subtitle = null;
        boolean iconIsAnimated = false;
        int iconDrawable = 0;
        InRunCellData viewModel = this.mViewModel;

        if ((7L & dirtyFlags) != 0L) {
            ObservableField<String> ViewModelTitla = null;
            if (viewModel != null) {
                ViewModelTitla = viewModel.getData();
            }

            // Re-registering on every pass moves observation to whatever field the current model
            // returns, or to nothing when the model or its field is null. As a result, a replaced
            // model's old field no longer triggers this binding.
            this.updateRegistration(0, ViewModelTitla);
            if (ViewModelTitla != null) {
                data = (String) ViewModelTitla.get();
            }

            // Example: the observed field changes, leaving dirtyFlags at 1. 7&1 re-reads the
            // string and resets the title, while 6&1 is 0, so the icon and subtitle are not
            // touched.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                iconDrawable = viewModel.getImage();
                iconIsAnimated = viewModel.isAnimated();
                subtitle = viewModel.getLabel();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, data);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // With a null model, this passes resource 0, not animated, and a null subtitle.
            ImageBindingAdapter.setImageFromResource(this.icon, iconDrawable, iconIsAnimated);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }

    }
}
