/*
 * Walks an activity through getting Bluetooth ready. enable() first requests location permission,
 * then asks the user to switch the adapter on if it is off, and finally signals a ready or failure
 * listener. The enable prompt uses request code 1, so the hosting activity must forward its
 * results to onActivityResult. onActivityResult answers through the listeners stored by the most
 * recent enable().
 */
package com.torlelia.android.vi.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.torlelia.android.vi.location.LocationPermissionHelper;
import com.torlelia.android.vi.log.AppLogger;

public class BluetoothEnabler {

    private final BluetoothAdapter adapter;
    private final LocationPermissionHelper permissions;

    public interface ReadyListener {
        void onBleReady();
    }

    public interface FailureListener {
        void onBleFailed();
    }

    /**
     * These defaults stop onActivityResult from dereferencing null if a result arrives before
     * enable(); the failure default only logs.
     */
    private ReadyListener readyListener = BluetoothEnabler::doNothing;
    private FailureListener failureListener = BluetoothEnabler::logBleFailed;
    private static void doNothing() {
        // default ready listener until enable() supplies one
    }

    private static void logBleFailed() {
        AppLogger.debug("BLE", "onBleFailedListener called");
    }

    public BluetoothEnabler(LocationPermissionHelper permissions, BluetoothAdapter adapter) {
        this.adapter = adapter;
        this.permissions = permissions;
    }

    public void enable(Activity activity, ReadyListener readyListener, FailureListener failureListener) {
        this.readyListener = readyListener;
        this.failureListener = failureListener;
        // A permission denial goes straight to the failure listener, and the adapter is only
        // inspected once permission is granted.
        this.permissions.requestLocationPermission(activity, () -> this.requestEnable(activity, readyListener), failureListener::onBleFailed);
    }

    private void requestEnable(Activity activity, ReadyListener readyListener) {
        if (this.adapter != null) {
            if (!this.adapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Returns without signalling; the ready or failure callback arrives later through
                // onActivityResult once the user answers the system prompt.
                activity.startActivityForResult(intent, 1);
                return;
            }
        } else {
            AppLogger.warn("BLE", "Bluetooth is not available on this device.");
        }
        // Without an adapter the listener is still told Bluetooth is ready
        readyListener.onBleReady();
    }

    public boolean onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 1) {
            // Any result other than RESULT_OK, including the user cancelling the prompt, counts as
            // failure.
            if (resultCode == Activity.RESULT_OK) {
                this.readyListener.onBleReady();
            } else {
                this.failureListener.onBleFailed();
            }
            // Returning true tells the caller the result was consumed; other request codes return
            // false and leave both listeners untouched.
            return true;
        }
        return false;
    }

    public boolean hasPermissions(Context context) {
        if (this.adapter != null && this.adapter.isEnabled()) {
            // True only when the adapter exists, is enabled, and isLocationEnabled also returns
            // true; a null adapter counts as not enabled.
            return this.permissions.isLocationEnabled(context);
        } else {
            AppLogger.debug("BLE", "Bluetooth is not enabled.");
            return false;
        }
    }
}
