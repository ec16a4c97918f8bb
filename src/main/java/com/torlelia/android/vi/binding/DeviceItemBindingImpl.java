/*
 * Binds one Bluetooth device view model to a row. The connect button gets a click listener that
 * forwards to the view model, the title text gets its description string, and the icon gets its
 * pairing drawable. The same dirty-flag scheme applies, with bit 0x1 for the device and 0x2 for a
 * full refresh, and executeBindings rereads all three values whenever either bit is set.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.device.BluetoothConnectViewModel;

public class DeviceItemBindingImpl extends BluetoothConnectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.title has an id but no binding expression, so it is looked up by id into index 4
        // and passed as the third view argument to the superclass.
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private DeviceClickListener deviceClickListener;

    public DeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.connectButton.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags with the full-refresh bit 0x2 at the end of
                // construction.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 101 routes to setDevice; other ids return false.
        if (101 == variableId) {
            setDevice((com.torlelia.android.vi.setup.device.BluetoothConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable com.torlelia.android.vi.setup.device.BluetoothConnectViewModel Device) {
        // Observes the new device in slot 0 so its change events reach onChangeDevice, replacing
        // any earlier registration in that slot.
        updateRegistration(0, Device);
        this.deviceViewModel = Device;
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
                return onChangeDevice((com.torlelia.android.vi.setup.device.BluetoothConnectViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDevice(com.torlelia.android.vi.setup.device.BluetoothConnectViewModel Device, int fieldId) {
        // Only field id 0, the event raised when all properties change, marks the device dirty. A
        // change to any single property is ignored and leaves the row as bound.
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

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so a change during this pass schedules a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlelia.android.vi.setup.device.BluetoothConnectViewModel device = deviceViewModel;
        int deviceDescriptionStringRes = 0;
        int devicePairingDrawableRes = 0;
        android.view.View.OnClickListener viewModelOnConnectClickAndroidViewViewOnClickListener = null;

        // With a null device both resource ids stay 0 and the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (device != null) {
                    // read device.descriptionRes
                    deviceDescriptionStringRes = device.getDescriptionStringRes();
                    // read device.pairingDrawableRes
                    devicePairingDrawableRes = device.getPairingDrawableRes();
                }


                // read (device) != null ? (device::onConnectClick) : (null)
                viewModelOnConnectClickAndroidViewViewOnClickListener = (((device) != null) ? (((deviceClickListener == null) ? (deviceClickListener = new DeviceClickListener()) : deviceClickListener).setDevice(device)) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.connectButton, viewModelOnConnectClickAndroidViewViewOnClickListener, (java.lang.Long)(null));
            // A zero description id clears the text instead of looking up resource 0.
            if (deviceDescriptionStringRes != 0) {
                this.titleText.setText(deviceDescriptionStringRes);
            } else {
                this.titleText.setText(null);
            }
            // The drawable id goes to the adapter as is, including 0 when there is no device.
            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageFromResource(this.icon, devicePairingDrawableRes, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
    public static class DeviceClickListener implements android.view.View.OnClickListener{
        private BluetoothConnectViewModel value;
        /**
         * Returns null for a null target so the binding installs no listener. Otherwise the
         * instance is reused and only its target changes.
         */
        public DeviceClickListener setDevice(BluetoothConnectViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the device view model's onConnectClick.
            this.value.onConnectClick(arg0); 
        }
    }
}
