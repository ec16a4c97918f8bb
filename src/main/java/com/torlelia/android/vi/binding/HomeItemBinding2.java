/*
 * Binds an OkClickHandler to a dialog layout whose confirm button forwards debounced clicks to the
 * handler's onOkClicked. The container, confirmButton and mHomeViewModel fields come from
 * TreadmillDialogBinding. This class observes the handler as local field 0, so a whole-object
 * change notification marks the binding dirty just as a new handler does. executeBindings then
 * wraps the handler in one reused ViewModelClickListener and installs it on the button.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.OkClickHandler;

public class HomeItemBinding2 extends TreadmillDialogBinding {

    /**
     * Created on the first pass that has a handler and reused after that; each rebind only changes
     * which handler it points to.
     */
    private ViewModelClickListener clickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1;

    public HomeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed slot that setHomeViewModel registers as
        // 0. Mapped slots 0 and 1 are the root container and the confirm button.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.Button) bindings[1]
        );
        this.container.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh and 0x1 a new or changed handler; mask 0x3 in
            // executeBindings accepts either.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id this binding accepts; other ids return false.
        if (101 == variableId) {
            setHomeViewModel((OkClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeViewModel(OkClickHandler homeViewModel) {
        // Registering in slot 0 stops observing the previous handler and starts observing this
        // one, so its notifications reach onFieldChange with local id 0.
        updateRegistration(0, homeViewModel);
        this.mHomeViewModel = homeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModel((OkClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModel(OkClickHandler HomeViewModel, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the binding dirty. A notification
        // about a single property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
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
        OkClickHandler homeViewModel = this.mHomeViewModel;

        ViewModelClickListener homeViewModelOnOkClickedAndroidViewViewOnClickListener = null;

        // With a null handler the listener local stays null and the button receives null. With a
        // handler, bindViewModel returns the shared listener, now pointing at that handler.
        if (((dirtyFlags & 0x3L) != 0)) {

            if (homeViewModel != null) {
                // read homeViewModel::onOkClicked()
                ViewModelClickListener homeViewModelOnOkClickedAndroidViewViewOnClickListener0 = (clickListener == null) ? (clickListener = new ViewModelClickListener()) : clickListener;


                // homeViewModel::onOkClicked(android.view.View)
                homeViewModelOnOkClickedAndroidViewViewOnClickListener = homeViewModelOnOkClickedAndroidViewViewOnClickListener0.bindViewModel(homeViewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.confirmButton, homeViewModelOnOkClickedAndroidViewViewOnClickListener, (Long) null);
        }
    }

    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private OkClickHandler viewModel;
        public ViewModelClickListener bindViewModel(OkClickHandler viewModel) {
            this.viewModel = viewModel;
            // For a null handler this returns null, so the caller passes no listener instead of
            // one that has nothing to call.
            return (viewModel == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Calls the handler stored by the latest bindViewModel, so after a rebind a click goes
            // to the newest handler.
            this.viewModel.onOkClicked(arg0);
        }
    }
}
