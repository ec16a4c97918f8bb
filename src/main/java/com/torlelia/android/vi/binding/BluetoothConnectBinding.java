/*
 * Abstract data-binding class for the Bluetooth connect layout. It exposes the layout's button,
 * title text, message text and icon as public final fields that callers use directly, and declares
 * a protected device view model field for subclasses.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public abstract class BluetoothConnectBinding extends ViewDataBinding {

// views

    public final Button connectButton;

    public final TextView titleText;

    public final TextView messageText;

    public final ImageView icon;

// variables

    protected com.torlelia.android.vi.setup.device.BluetoothConnectViewModel deviceViewModel;

    /**
     * Subclasses pass in the views already located in the inflated hierarchy, and they are stored
     * exactly as given.
     */
    protected BluetoothConnectBinding(Object bindingComponent, View root, int localFieldCount

            , Button connectButton, TextView titleText, TextView messageText, ImageView icon

    ) {

        super(bindingComponent, root, localFieldCount

        );

        this.connectButton = connectButton;

        this.titleText = titleText;

        this.messageText = messageText;

        this.icon = icon;

    }

    public static BluetoothConnectBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static BluetoothConnectBinding inflate(LayoutInflater inflater, Object bindingComponent) {

        // Inflates the layout with no parent and without attaching it. The cast relies on that
        // layout being bound to this type.
        return (BluetoothConnectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bluetooth_connect_layout, null, false, bindingComponent);

    }

}
