/*
 * Declares the typed binding for the poor-GPS dialog layout. It exposes the message text and the
 * dismiss button as final fields and keeps a PoorGpsViewModel field for the model passed to
 * setLocation. inflate builds R.layout.poor_gps_dialog with no parent, unattached, and casts the
 * result to this type, so the caller must add the root view itself.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.location.PoorGpsViewModel;

public abstract class PoorGpsDialogBinding extends ViewDataBinding {

    public final TextView messageText;
    public final Button dismissButton;
    protected PoorGpsViewModel mLocation;

    protected PoorGpsDialogBinding(Object bindingComponent, View root, int localFieldCount
        , TextView messageText, Button dismissButton
    ) {
        // Both views are taken from the already inflated layout and stay fixed for the binding's
        // lifetime.
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.dismissButton = dismissButton;
    }

    /**
     * Inflates without a parent, using the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static PoorGpsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static PoorGpsDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PoorGpsDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.poor_gps_dialog, null, false, bindingComponent);
    }

    public abstract void setLocation(PoorGpsViewModel Location);

}
