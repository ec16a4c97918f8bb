/*
 * Binds a LegalRightsViewModel to the legal-rights dialog. The dialog's title text, the URL loaded
 * into the web view and the action button's click handler all come from the view model. It has no
 * observed fields, so the views change only when setViewModel or invalidateAll is called. All
 * three bindings are refreshed together under one mask, and the action button forwards clicks to
 * onContinueClicked through a reused listener.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.factory.LegalRightsViewModel;

public class LegalRightsDialogBindingImpl extends LegalRightsDialogBinding 
 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static
    {
        // Only the image is found by id. The other four views carry binding tags at slots 0 to 3,
        // which is why the array has five slots.
        VIEWS_WITH_IDS.put(R.id.image, 4);
    }
    // listeners
    private ActionClickListener actionListener;
    private long mDirtyFlags = -1L;

    public LegalRightsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private LegalRightsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: the view model is stored but never registered for property
        // changes.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (WebView) bindings[2]
            );
        // The image is absent from this list because it was located by id and carries no binding
        // tag to clear.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; together with bit 0x1 from setViewModel it
                // makes up the single mask 0x3 used in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((LegalRightsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(LegalRightsViewModel ViewModel) {
        // No updateRegistration call, so later property changes inside the view model do not
        // trigger a rebind; only another setViewModel or invalidateAll does.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String viewModelSafetyUrl = null;
        java.lang.String viewModelTitle = null;
        com.torlelia.android.vi.home.factory.LegalRightsViewModel viewModel = this.viewModel;
        ActionClickListener viewModelActionClickAndroidViewViewOnClickListener = null;

        // Either bit refreshes the listener, the URL and the title together, because they share
        // one mask.
        if ((dirtyFlags & 0x3L) != 0) {


            if  (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
                // Created on first need and kept; setModel only re-points it at the current view
                // model.
                if  (actionListener == null) {
                    actionListener = new ActionClickListener();
                }
                viewModelActionClickAndroidViewViewOnClickListener = actionListener.setModel(viewModel);
                    // read viewModel.safetyUrl
                viewModelSafetyUrl = viewModel.getSafetyUrl();
                    // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
        }
        // When the view model is null, the listener, title and URL locals stay null and are passed
        // to the views as such.
        if ((dirtyFlags & 0x3L) != 0) {

            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, viewModelActionClickAndroidViewViewOnClickListener, (Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.webview.loadUrl(viewModelSafetyUrl);
        }
    }
    // Listener Stub Implementations
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private LegalRightsViewModel value;
        public ActionClickListener setModel(LegalRightsViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the button is left without a click handler
            // instead of one that would fail on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever a view holds this listener, because the binding only
            // calls setModel with a non-null view model.
            this.value.onContinueClicked(arg0); 
        }
    }
}
