/*
 * Binds the raw-data testing layout, which has a ScrollView root plus seven input views located by
 * id. It records a RawDataPresenter but binds none of its values, so executeBindings only clears
 * the dirty flags and leaves every view as inflated. invalidateAll, hasPendingBindings and
 * onFieldChange follow the same lock-protected flag pattern as the other bindings.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.settings.hrtable.RawDataPresenter;

public class RawDataTestingBindingImpl extends RawDataTestingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root
        // ScrollView, giving 8 slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.user_override, 1);
        viewsWithIds.put(R.id.raw_data_enabled, 2);
        viewsWithIds.put(R.id.raw_data_server, 3);
        viewsWithIds.put(R.id.raw_data_port, 4);
        viewsWithIds.put(R.id.raw_data_indoor_run, 5);
        viewsWithIds.put(R.id.raw_data_default, 6);
        viewsWithIds.put(R.id.raw_data_off_training, 7);
    }
    // views
    @NonNull
    private final ScrollView scrollView;

    // bit 0: view model changed, bit 1: full rebind requested
    private long dirtyFlags = -1;
    public RawDataTestingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private RawDataTestingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the presenter; each cast below must
        // match the slot number given to that view in viewsWithIds.
        super(bindingComponent, root, 1
            , (com.torlelia.android.vi.widget.old.ViClearEditText) bindings[6]
            , (com.torlelia.android.vi.widget.old.ViSwitchToggle) bindings[2]
            , (com.torlelia.android.vi.widget.old.ViClearEditText) bindings[5]
            , (com.torlelia.android.vi.widget.old.ViClearEditText) bindings[7]
            , (com.torlelia.android.vi.widget.old.ViClearEditText) bindings[4]
            , (com.torlelia.android.vi.widget.old.ViClearEditText) bindings[3]
            , (com.torlelia.android.vi.widget.old.ViSwitchToggle) bindings[1]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Forces an initial pass; with nothing bound in executeBindings, that pass only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 101 is accepted; the cast throws ClassCastException for a non-null
        // value that is not a RawDataPresenter.
        if (101 == variableId) {
            setViewModel((RawDataPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RawDataPresenter ViewModel) {
        // Only stores the reference; it does not register the presenter, set a dirty bit or
        // request a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RawDataPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0 and reports the change as handled; any other field id returns false.
     */
    private boolean onChangeViewModel(RawDataPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
