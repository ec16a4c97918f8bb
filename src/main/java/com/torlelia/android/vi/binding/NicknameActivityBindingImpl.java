/*
 * Binds the nickname screen to a NicknameViewModel and its included header. The view model's names
 * go into the list, its loading state into the progress bar, and its selection state and continue
 * action into the submit button. Each observed property sets its own bit in mDirtyFlags.
 * executeBindings updates only the views whose mask holds a set bit, the view model bit 0x2 or the
 * full-refresh bit 0x20. The header texts and the list's layout manager are written only on a full
 * refresh, and the header's own pending bindings run at the end of every pass.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

import java.util.List;

public class NicknameActivityBindingImpl extends NicknameActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 4 receives the binding of the onboarding_header layout, which is included directly
        // under the root in slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"onboarding_header"},
            new int[] {4},
            new int[] {R.layout.onboarding_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 5);
        // Slots 1 to 3 (list, progress bar and submit button) are found by their binding tags
        // rather than by id.
        sViewsWithIds.put(R.id.divider, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on first use and then reused, with each pass only changing the view model it
     * forwards to.
     */
    private NicknameClickListener mClickHandler;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NicknameActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NicknameActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.torlelia.android.vi.binding.SetupItemBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x20. Every mask in executeBindings contains that
                // bit, so every view is rewritten.
                mDirtyFlags = 0x20L;
        }
        // The included header is invalidated as well, because this binding's flags do not cover
        // its views.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included header, which is rebound through
        // executeBindingsOn.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 101 is the variable id of the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((com.torlelia.android.vi.setup.name.NicknameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.torlelia.android.vi.setup.name.NicknameViewModel viewModel) {
        // Slot 1 observes the model so its property notifications reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.torlelia.android.vi.binding.SetupItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.torlelia.android.vi.setup.name.NicknameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.torlelia.android.vi.binding.SetupItemBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // field ids of the view model's bindable properties; 0 means the whole object
    private boolean onChangeViewModel(com.torlelia.android.vi.setup.name.NicknameViewModel ViewModel, int fieldId) {
        // The masks in executeBindings show which id drives which view: 36 (bit 0x4) the list
        // adapter, 30 (bit 0x8) the progress bar, and 57 (bit 0x10) the submit button's enabled
        // state.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 57: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
        android.view.View.OnClickListener viewModelOnContinueClickedAndroidViewViewOnClickListener = null;
        List viewModelNames = null;
        boolean hasSelection = false;
        boolean viewModelIsLoading = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        com.torlelia.android.vi.setup.name.NicknameViewModel viewModel = this.viewModel;

        // 0x3e covers every bit except the header's 0x1. A change only in the header therefore
        // reads nothing from the view model and only reaches executeBindingsOn.
        if ((dirtyFlags & 0x3eL) != 0) {


            // Each read runs when its property bit, the view model bit 0x2 or the full-refresh bit
            // 0x20 is set. With a null view model the locals keep their defaults: names and item
            // binding null, loading and selection false.
            if (((dirtyFlags & 0x26L) != 0) && (viewModel != null)) {
                    // read viewModel.itemBinding
                itemBinding = viewModel.getItemBinding();
                    // read viewModel.names
                viewModelNames = viewModel.getNames();
            }
            if (((dirtyFlags & 0x2aL) != 0) && (viewModel != null)) {
                    // read viewModel.isLoading
                viewModelIsLoading = viewModel.getLoading();
            }
            if (((dirtyFlags & 0x22L) != 0) && (viewModel != null)) {
                    // read (viewModel)::onContinueClicked
                viewModelOnContinueClickedAndroidViewViewOnClickListener = (((mClickHandler == null) ? (mClickHandler = new NicknameClickListener()) : mClickHandler).setValue(viewModel));
            }
            if (((dirtyFlags & 0x32L) != 0) && (viewModel != null)) {
                    // read viewModel.hasSelection
                hasSelection = viewModel.hasSelection();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory linear = me.tatarka.bindingcollectionadapter2.LayoutManagers.linear();
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, linear);
            // Header texts are written only on a full refresh. The subtitle formats step_x_of_y
            // with 3 and 5.
            header.setSubtitle(getRoot().getResources().getString(R.string.step_x_of_y, 3, 5));
            header.setTitle(getRoot().getResources().getString(R.string.nickname_heading));
        }
        if ((dirtyFlags & 0x26L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, viewModelNames, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Example: a notification with field id 57 sets 0x10. That passes this test but fails
            // the 0x26, 0x22, 0x2a and 0x20 tests, so only the button's enabled state changes.
            this.submitButton.setEnabled(hasSelection);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.submitButton, viewModelOnContinueClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setVisible(this.progressBar, viewModelIsLoading);
        }
        // Runs last, after the header's title and subtitle may have been set above, so the
        // included binding applies them in the same pass.
        executeBindingsOn(header);
    }
    /**
     * Adapts View.OnClickListener to the model's onContinueClicked and holds the model it forwards
     * to.
     */
    public static class NicknameClickListener implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.setup.name.NicknameViewModel value;
        public NicknameClickListener setValue(com.torlelia.android.vi.setup.name.NicknameViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller attach no listener, rather than one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContinueClicked(arg0); 
        }
    }
}
