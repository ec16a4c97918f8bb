/*
 * Binds an OtaViewModel to five views: a scroll view, a percentage label, a version label, a
 * progress bar and a status line. setViewModel registers the model in observation slot 0 and sets
 * dirty bit 0x1, while invalidateAll sets 0x2. executeBindings snapshots and clears the bits,
 * reads the progress, version text and message text, and writes all four content views together.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.settings.ota.OtaViewModel;

public class SettingsOtaBindingImpl extends SettingsOtaBinding {

    /**
     * Both are null, so mapBindings is told of no included layouts and no views located by id
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.ScrollView scrollView;
    private final android.widget.TextView percentText;
    private final android.widget.TextView titleText;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.TextView statusText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * 0x1 marks a new model or a whole-model change, and 0x2 a full invalidation. The mask starts
     * as all ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SettingsOtaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the count of tagged views, so the array holds indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingsOtaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, holding the view model.
        super(bindingComponent, root, 1);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.percentText = (android.widget.TextView) bindings[1];
        this.percentText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id accepted; any other id returns false.
        if (101 == variableId) {
            setViewModel((OtaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OtaViewModel ViewModel) {
        // Moves slot 0 to the new model, so its change notifications reach onFieldChange and the
        // previous model's no longer do.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((OtaViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a whole-model notification, marks the views dirty. A notification for a
     * single property id returns false and triggers no rebind, so the model must notify with id 0
     * for this screen to refresh.
     */
    private boolean onFieldChange(OtaViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving during the update
        // sets fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progress1 = 0;
        java.lang.String progressPercentText = null;
        java.lang.String versionText = null;
        OtaViewModel viewModel = mViewModel;
        java.lang.String messageText = null;

        // 0x1 and 0x2 both lead to the same full read, so 0x3 is the only mask. With a null model
        // the progress stays 0 and the texts stay null.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    progress1 = viewModel.getProgress();
                }


                if (viewModel != null) {
                    versionText = viewModel.getVersionText();
                }


                if (viewModel != null) {
                    messageText = viewModel.getMessageText();
                }
            }


            // Example: progress 42 gives "42%"; a null model gives "0%".
            progressPercentText = (progress1) + ("%");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, progressPercentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, versionText);
            // The bar and the percentage label receive the same integer, so they always show the
            // same value after a pass.
            this.progressBar.setProgress(progress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, messageText);
        }
    }
}
