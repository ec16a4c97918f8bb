/*
 * Abstract binding for the paywall_dialog layout. It holds ten views as public final fields along
 * with the current PaywallViewModel. A concrete subclass such as PaywallBinding maps the views and
 * implements setViewModel. The static inflate methods create the binding through
 * ViewDataBinding.inflateInternal, which picks the concrete binding class registered for the
 * layout.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.paywall.PaywallViewModel;

public abstract class PaywallDialogBinding extends ViewDataBinding {
    public final Button purchaseButton;
    public final TextView cancelText;
    public final TextView priceText;
    public final TextView periodText;
    public final TextView descriptionText;
    public final TextView footerText;
    public final CoordinatorLayout rootLayout;
    public final RecyclerView subscriptionsList;
    public final LinearLayout subscriptionsContainer;
    public final TextView titleText;

    /**
     * Assigned by the subclass's setViewModel and returned by getViewModel; null until the first
     * call.
     */
    protected PaywallViewModel viewModel;
    protected PaywallDialogBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final Button purchaseButton, final TextView cancelText, final TextView priceText,
            final TextView periodText, final TextView descriptionText, final TextView footerText,
            final CoordinatorLayout rootLayout, final RecyclerView subscriptionsList,
            final LinearLayout subscriptionsContainer, final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.purchaseButton = purchaseButton;
        this.cancelText = cancelText;
        this.priceText = priceText;
        this.periodText = periodText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.subscriptionsList = subscriptionsList;
        this.subscriptionsContainer = subscriptionsContainer;
        this.titleText = titleText;
    }
    public abstract void setViewModel(PaywallViewModel ViewModel);

    public PaywallViewModel getViewModel() {
        return viewModel;
    }
    public static PaywallDialogBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent set on DataBindingUtil, which is null if none was
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaywallDialogBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself. The cast holds only if the binding produced for paywall_dialog extends this
        // class.
        return (PaywallDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.paywall_dialog, null, false, component);
    }
}
