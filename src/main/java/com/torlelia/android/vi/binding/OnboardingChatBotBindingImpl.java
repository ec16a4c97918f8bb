/*
 * Binds the onboarding chat bot layout to its view model by loading the URL the model builds into
 * the web view. Setting the model or a whole-object change notification sets bit 0x1, and a full
 * refresh sets 0x2. Any set bit makes executeBindings rebuild the URL from the root view's context
 * and load it again. The progress bar is mapped but not bound.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public class OnboardingChatBotBindingImpl extends OnboardingChatBotBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is looked up by id, into slot 2. Slot 0 is the FrameLayout root
        // and slot 1 the web view, and both are found by their binding tags.
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    private final android.widget.FrameLayout mboundView0;

    public OnboardingChatBotBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnboardingChatBotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    // 101 is the variable id of the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((com.torlelia.android.vi.setup.OnboardingChatBotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.torlelia.android.vi.setup.OnboardingChatBotViewModel viewModel) {
        // Observing the model in slot 0 sends its notifications through onFieldChange to
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torlelia.android.vi.setup.OnboardingChatBotViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torlelia.android.vi.setup.OnboardingChatBotViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-object change, triggers a reload. Notifications for single
            // properties return false and leave the loaded page alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        com.torlelia.android.vi.setup.OnboardingChatBotViewModel viewModel = this.viewModel;
        java.lang.String viewModelBuildChatBotUrlViewGetContextJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.buildChatBotUrl(view.getContext())
                viewModelBuildChatBotUrlViewGetContextJavaLangString = viewModel != null ? viewModel.buildChatBotUrl(getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every rebind calls loadUrl again, even when the URL has not changed.
            this.webView.loadUrl(viewModelBuildChatBotUrlViewGetContextJavaLangString);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
