/*
 * Watches for a connected headset through the Bluetooth headset profile and reports each outcome
 * to a ConnectionListener. start passes a single-entry guard, then beginWatching does one of three
 * things: it fails at once (no adapter, or adapter off with no prompting), asks the user to enable
 * Bluetooth, or requests the headset proxy. When the proxy arrives, onServiceConnected schedules
 * checkConnectedDevices on the handler, and every check reports through notifyResult, which also
 * clears the guard. The host activity must forward its results to onActivityResult for the enable
 * prompt to resume, and stop cancels the periodic check and releases the proxy.
 */
package com.torlelia.android.vi.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.base.Preconditions;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.HandlerTimer;

@AutoFactory(allowSubclasses = true)
public class BluetoothConnectionHelper implements BluetoothProfile.ServiceListener {
    private static final String TAG = "BluetoothConnectionHelper";

    /**
     * Request code for the enable prompt; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 1010;

    private final Context context;
    private final Handler handler;
    private final BluetoothAdapter bluetoothAdapter;
    private final ConnectionListener listener;

    /**
     * Set only once start passes the guard; beginWatching and requestEnableAdapter launch intents
     * from it and fail their null check while it is unset.
     */
    private Activity activity;
    /**
     * Stored before the guard, so a start call that is rejected still overwrites the value an
     * active check will read.
     */
    private boolean openSettingsIfDisabled;

    /**
     * True from an accepted start until the next notifyResult; while it is true, start returns
     * without doing anything.
     */
    private boolean checkInProgress;
    /**
     * When true, a device check calls stop before reporting, which turns the periodic check into a
     * single one.
     */
    private boolean checkOnce;

    private BluetoothHeadset headset;
    /**
     * Non-null while a periodic check is scheduled; it blocks a second schedule in
     * onServiceConnected and is the token stop removes from the handler.
     */
    private Object connectionCheckTask;

    public BluetoothConnectionHelper(
            @Provided Context context,
            @Provided Handler handler,
            @Provided BluetoothAdapter bluetoothAdapter,
            ConnectionListener listener) {
        this.context = context;
        this.handler = handler;
        this.bluetoothAdapter = bluetoothAdapter;
        this.listener = listener;
    }

    public void start(Activity activity, boolean openSettingsIfDisabled) {
        AppLogger.debug(TAG, "start called");

        this.openSettingsIfDisabled = openSettingsIfDisabled;

        if (!tryBecomeActive()) {
            return;
        }

        this.activity = activity;

        beginWatching();
    }

    private void beginWatching() {
        Preconditions.checkNotNull(activity);

        if (bluetoothAdapter == null) {
            AppLogger.error(
                    TAG,
                    "Bluetooth adapter is not available on this device.");

            notifyResult(false, null);

            return;
        }

        // With Bluetooth already on, the proxy is requested, and the system Bluetooth settings
        // screen also opens if openSettingsIfDisabled is set; normally neither later branch
        // matches, so no result is sent here and the first one comes from the periodic check.
        if (bluetoothAdapter.isEnabled()) {
            AppLogger.debug(TAG, "Watching for a connection.");

            requestHeadsetProxy();

            if (openSettingsIfDisabled) {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);
            }
        }

        // With the adapter off and prompting allowed, no result is sent yet; it comes later
        // through onActivityResult.
        if (!bluetoothAdapter.isEnabled() && openSettingsIfDisabled) {
            AppLogger.debug(
                    TAG,
                    "Bluetooth adapter disabled. " +
                            "Asking for permission to enable it.");

            requestEnableAdapter();

            return;
        }

        if (!bluetoothAdapter.isEnabled() && !openSettingsIfDisabled) {
            AppLogger.debug(TAG, "Bluetooth adapter is disabled.");

            notifyResult(false, null);

            return;
        }
    }

    private void requestHeadsetProxy() {
        Preconditions.checkNotNull(bluetoothAdapter);

        // The proxy arrives asynchronously through onServiceConnected on this object, and nothing
        // is reported until then.
        bluetoothAdapter.getProfileProxy(context, this, BluetoothProfile.HEADSET);
    }

    private void requestEnableAdapter() {
        Preconditions.checkNotNull(activity);

        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

        activity.startActivityForResult(
                intent,
                REQUEST_ENABLE_BLUETOOTH);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ENABLE_BLUETOOTH) {
            return;
        }

        // A refusal ends the check with a false result; acceptance re-runs beginWatching with the
        // stored activity and flag, which reads isEnabled afresh.
        if (resultCode != Activity.RESULT_OK) {
            notifyResult(false, null);
        } else {
            beginWatching();
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile != BluetoothProfile.HEADSET) {
            return;
        }

        AppLogger.debug(TAG, "Connected to headset profile service.");

        // A repeated proxy connection is dropped without storing the new proxy, for example when
        // start is accepted again while the task still runs.
        if (connectionCheckTask != null) {
            AppLogger.debug(TAG, "Already watching for a connection. Ignoring.");

            return;
        }

        AppLogger.debug(TAG, "Starting connection check task.");

        headset = (BluetoothHeadset) proxy;
        // Re-checks the connected headset devices every 5 seconds
        connectionCheckTask = HandlerTimer.schedulePeriodic(
                handler,
                () -> checkConnectedDevices(),
                5000L);
    }

    @Override
    public void onServiceDisconnected(int profile) {
    }

    private void checkConnectedDevices() {
        Preconditions.checkNotNull(headset);

        BluetoothDevice connectedHeadset = null;
        boolean connected = false;

        // The first connected device whose name DeviceType.findHeadset matches is taken; with no
        // match or no connected devices, the result is false with a null device.
        for (BluetoothDevice device : headset.getConnectedDevices()) {
            if (DeviceType.findHeadset(device.getName()).isPresent()) {
                connected = true;
                connectedHeadset = device;

                break;
            }
        }

        // Because stop runs before notifyResult, the listener is called after the task is
        // cancelled and the proxy closed.
        if (checkOnce) {
            AppLogger.debug(TAG, "Once-off connection check complete.");

            stop();
        }

        AppLogger.debug(TAG, "Connection check result: connected = " + connected);

        notifyResult(connected, connectedHeadset);
    }

    private boolean tryBecomeActive() {
        AppLogger.debug(TAG, "maybeBecomeActive currently active: " + checkInProgress);

        if (checkInProgress) {
            AppLogger.warn(
                    TAG,
                    "Connection check already in progress. Ignoring.");

            return false;
        }

        checkInProgress = true;

        return true;
    }

    private void notifyResult(boolean connected, BluetoothDevice device) {
        // The guard is cleared before the listener runs, so the listener may call start again from
        // inside the callback; since every periodic check passes through here, start is accepted
        // again after the first report even while the task keeps running.
        this.checkInProgress = false;

        listener.onConnectionResult(connected, device);
    }

    public void stop() {
        if (connectionCheckTask != null) {
            AppLogger.debug(TAG, "Stopping connection check task.");

            handler.removeCallbacksAndMessages(connectionCheckTask);

            connectionCheckTask = null;
        }

        // The adapter is null when none was provided; headset is null until the proxy arrives, and
        // again after an earlier stop.
        if (bluetoothAdapter != null && headset != null) {
            AppLogger.debug(TAG, "Closing headset profile service connection.");

            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);

            headset = null;
        }
    }

    public interface ConnectionListener {
        void onConnectionResult(boolean connected, BluetoothDevice device);
    }
}
