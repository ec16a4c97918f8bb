/*
 * Binds a paywall layout to a PaywallViewModel. The constructor maps 13 view slots and forces a
 * full first bind. setViewModel and property-change callbacks then set bits in mDirtyFlags, and
 * executeBindings later reads the model once and pushes only the groups of views whose bits are
 * set. Bit 0x1 is the model itself, bits 0x2, 0x4 and 0x8 come from individual property ids, and
 * 0x20 is the full-invalidate bit that every mask includes. The two nested click listeners are
 * created on first need and re-pointed at the current model whenever the main group is bound.
 */
package com.torlelia.android.vi.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.paywall.PaywallViewModel;
import com.torlelia.android.vi.widget.v2.DebugActionButton;

import java.util.List;

public class PaywallBinding extends PaywallDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids that mapBindings resolves straight into slots 10, 11 and 12 of the bindings array;
     * the other slots come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.subscriptions_container, 11);
        sViewsWithIds.put(R.id.cancel_text, 12);
    }
    
    // views
    private final ConstraintLayout rootContainer;
    /**
     * Private because only this concrete class binds these views; PaywallDialogBinding does not
     * expose them.
     */
    private final DebugActionButton debugButton;
    private final ProgressBar progressBar;
    // listeners
    private PrimaryClickListener primaryListener;
    private SecondaryClickListener secondaryListener;
    /**
     * Starts with every bit set, but the constructor replaces it with 0x20 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public PaywallBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of view slots the layout yields; the private constructor picks them out
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PaywallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model, as local field 0, is observed. Slot 0 is the
        // CoordinatorLayout root, and slots 10 to 12 are the views found through sViewsWithIds.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags the layout used to locate these views, now that they are held in fields.
        this.purchaseButton.setTag(null);
        this.priceText.setTag(null);
        this.periodText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootContainer.setTag(null);
        this.debugButton = (com.torlelia.android.vi.widget.v2.DebugActionButton) bindings[8];
        this.debugButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout.setTag(null);
        this.subscriptionsList.setTag(null);
        setRootTag(root);
        // Schedules the first bind with the full-invalidate bit, so every view is filled before
        // any model is set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask tested in executeBindings (0x29, 0x21, 0x25, 0x23
                // and 0x20). The next bind therefore refreshes all views and also runs the
                // one-time link and long-click setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True while any change or invalidate bit is still waiting for executeBindings.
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
            // Only variable id 101 is accepted here; any other id returns false so the caller
            // knows this layout has no such variable.
            if (101 == variableId) {
                setViewModel((PaywallViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
    @Override
    public void setViewModel(PaywallViewModel ViewModel) {
        // Observes the model as local field 0, so its property changes come back through
        // onFieldChange; a new model replaces the previous registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes all model-driven views on the next
            // bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed object, so any other id reports no change.
                return onChangeViewModel((PaywallViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PaywallViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed, which is handled the same way as setting a new
        // model (bit 0x1).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    // Property 42 sets two bits, 0x2 and 0x8. Both the products-data visibility
                    // (mask 0x23) and the loading indicator (mask 0x29) are then recomputed, while
                    // the text and list group (mask 0x21) is left alone.
                    mDirtyFlags |= 0xaL;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    // Property 45 feeds only the purchase button's enabled state (mask 0x25).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // Properties 30 and 67 both map to 0x8, which of the view blocks only the progress-bar
            // visibility check reads.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is requested.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive while views are
            // being set mark bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local, so a concurrent setViewModel cannot switch objects
        // partway through this pass.
        PaywallViewModel viewModel = this.viewModel;
        PrimaryClickListener viewModelOnSubscribeClicked;
        boolean viewModelIsLoading;
        SecondaryClickListener viewModelOnCloseClicked;
        me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory viewModelLayoutManager;
        java.lang.String buttonText;
        boolean viewModelHasSelectedItem;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding;
        java.lang.String viewModelHeader;
        List viewModelItems;
        boolean viewModelProductsDataNotNull;
        Spanned viewModelLegalText;
        java.lang.String viewModelDescription;

        // 0x3f covers every bit; with none set, all values fall to null or false and none of the
        // view blocks below runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: after a property 30 change the flags are 0x8. 0x8 & 0x29 is non-zero, so
            // isLoading is read, and only the progress bar's visibility is updated further down.
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
            }
            else {
                    viewModelIsLoading = false;
            }
            // This group (a new model or a full invalidate) reads all texts, the list data and the
            // span count together, and rebinds both click listeners.
            if ((dirtyFlags & 0x21L) != 0) {
                int viewModelSpanCount;
                if (viewModel != null) {
                    // read viewModel.getLegalText()
                    viewModelLegalText = viewModel.getLegalText();
                    // read viewModel.getButtonText()
                    buttonText = viewModel.getButtonText();
                    // read viewModel.getDescription()
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.getSpanCount()
                    viewModelSpanCount = viewModel.getSpanCount();
                    // read viewModel.getItemBinding()
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.getHeader()
                    viewModelHeader = viewModel.getHeader();
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getItems();
                    if (primaryListener == null) {
                        primaryListener = new PrimaryClickListener();
                    }
                    // The model is non-null in this branch, so bind returns the listener itself
                    // rather than null.
                    viewModelOnSubscribeClicked = primaryListener.bind(viewModel);
                    if (secondaryListener == null) {
                        secondaryListener = new SecondaryClickListener();
                    }
                    viewModelOnCloseClicked = secondaryListener.bind(viewModel);
                }
                else {
                    viewModelLegalText = null;
                    viewModelOnSubscribeClicked = null;
                    viewModelOnCloseClicked = null;
                    buttonText = null;
                    viewModelDescription = null;
                    viewModelItemBinding = null;
                    viewModelHeader = null;
                    viewModelItems = null;
                    viewModelSpanCount = 0;
                }
                // Built from the span count every time this group runs, including the 0 used when
                // no model is set.
                viewModelLayoutManager = me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(viewModelSpanCount);
            }
            else {
                viewModelLegalText = null;
                viewModelOnSubscribeClicked = null;
                viewModelOnCloseClicked = null;
                viewModelLayoutManager = null;
                buttonText = null;
                viewModelDescription = null;
                viewModelItemBinding = null;
                viewModelHeader = null;
                viewModelItems = null;
            }
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.hasSelectedItem()
                    viewModelHasSelectedItem = viewModel.hasSelectedItem();
            }
            else {
                    viewModelHasSelectedItem = false;
            }
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    viewModel.hasError();
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // read viewModel.getProductsData() != null
                viewModelProductsDataNotNull = (viewModel != null ? viewModel.getProductsData() : null) != null;
            }
            else {
                viewModelProductsDataNotNull = false;
            }
        }
        else {
            buttonText = null;
            viewModelDescription = null;
            viewModelOnCloseClicked = null;
            viewModelOnSubscribeClicked = null;
            viewModelHeader = null;
            viewModelLegalText = null;
            viewModelItemBinding = null;
            viewModelItems = null;
            viewModelLayoutManager = null;
            viewModelHasSelectedItem = false;
            viewModelProductsDataNotNull = false;
            viewModelIsLoading = false;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The purchase button is enabled only while the model reports a selected item.
            this.purchaseButton.setEnabled(viewModelHasSelectedItem);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseButton, buttonText);
            // The listener is the bound PrimaryClickListener, or null when no model is set; no
            // explicit interval is passed.
            CommonViewBindingAdapter.setDebouncedClickListener(this.purchaseButton, viewModelOnSubscribeClicked, (Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, viewModelHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelLegalText);
            // The close handler is wired to debugButton, not to cancelText.
            CommonViewBindingAdapter.setDebouncedClickListener(this.debugButton, viewModelOnCloseClicked, (Long) null);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.subscriptionsList, viewModelLayoutManager);
            // The list is driven by the model's item binding and items; the custom adapter,
            // item-id and view-holder arguments are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.subscriptionsList, viewModelItemBinding, viewModelItems,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs only on a full invalidate: it turns on link handling for the two HTML-capable text
        // views and makes debugButton long-clickable.
        if ((dirtyFlags & 0x20L) != 0) {
            HtmlTextBindingAdapter.setLinkEnabled(this.descriptionText, true);
            this.debugButton.setLongClickable(true);
            HtmlTextBindingAdapter.setLinkEnabled(this.footerText, true);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The whole content container is shown only while products data is non-null.
            CommonViewBindingAdapter.setVisible(this.rootContainer, viewModelProductsDataNotNull);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The progress bar's visibility follows isLoading.
            CommonViewBindingAdapter.setVisible(this.progressBar, viewModelIsLoading);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private PaywallViewModel value;
        /**
         * Stores the model and returns null for a null model, so executeBindings hands the adapter
         * null rather than a listener with nothing to call.
         */
        public PrimaryClickListener bind(PaywallViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onSubscribeClicked on the model stored by the last bind.
            this.value.onSubscribeClicked(arg0);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private PaywallViewModel value;
        public SecondaryClickListener bind(PaywallViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onCloseClicked on the model stored by the last bind.
            this.value.onCloseClicked(arg0);
        }
    }
}
