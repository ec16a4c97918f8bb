/*
 * Drives voice recognition on a connected Bluetooth headset through the HEADSET profile proxy.
 * startRecognition and stopRecognition set the audio mode, record in connectionMode whether the
 * next proxy connection should start or stop recognition, and then ask the adapter for a proxy,
 * which arrives later in onServiceConnected. That callback acts on the first connected device
 * whose name DeviceType recognizes and then closes the proxy, so every request binds a fresh one.
 * The outcome reaches the AsrListener in one of two ways: at once on an immediate failure, or
 * later through HeadsetStateReceiver, which turns audio connected or disconnected broadcasts into
 * onHeadsetConnected or onHeadsetFailed. After a notification the listener is cleared, so later
 * broadcasts are only logged.
 */
package com.torlelia.android.vi.asr2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.google.common.base.Preconditions;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.log.AppLogger;

import dagger.Lazy;

/**
 * Starts and stops voice recognition on a supported Bluetooth headset and reports the
 * outcome to an {@link AsrListener}.
 */
public class BluetoothAsrController implements BluetoothProfile.ServiceListener {

    /**
     * Used both to register the headset state receiver and to bind the profile proxy.
     */
    private final Context context;
    /**
     * May be null. startRecognition then reports failure at once, and stopRecognition does
     * nothing.
     */
    private final BluetoothAdapter bluetoothAdapter;



    /** Whether the next headset proxy connection starts or stops voice recognition */
    private HeadsetConnectionMode connectionMode = HeadsetConnectionMode.START;
    /**
     * Set by startRecognition and cleared after the first outcome is reported. While it is null,
     * outcomes are only logged.
     */
    private AsrListener asrListener;
    private final AudioManager audioManager;

    /**
     * Registers the receiver straight away, so each constructed controller adds one more
     * registration on the context.
     */
    public BluetoothAsrController(Context context,
                                  BluetoothAdapter bluetoothAdapter,
                                  AudioManager audioManager,
                                  HeadsetStateReceiver headsetStateReceiver,
                                  IntentFilter headsetStateIntentFilter
    ) {

        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.audioManager = audioManager;


        // Listen for headset voice recognition state changes.
        context.registerReceiver(headsetStateReceiver, headsetStateIntentFilter);
    }



    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Only the HEADSET profile is handled, and that is the only profile requestHeadsetProxy
        // asks for.
        if (profile == BluetoothProfile.HEADSET) {
            AppLogger.debug("ASR", "Connected to headset profile service. Looking for recognized device.");

            BluetoothHeadset headset = (BluetoothHeadset) proxy;
            boolean foundSupported = false;

            // Only the first supported device is used.
            BluetoothDevice[] connectedDevices = headset.getConnectedDevices().toArray(new BluetoothDevice[0]);
            for (BluetoothDevice device : connectedDevices) {
                // Devices are matched by their reported name; a name DeviceType does not know is
                // skipped.
                if (DeviceType.findHeadset(device.getName()).isPresent()) {
                    foundSupported = true;
                    switch (connectionMode) {
                        case START:
                            AppLogger.debug("ASR", "Starting headset voice recognition for device " + device.getName());
                            // A false return is reported as failure at once. Success is not
                            // reported here but later, when the receiver sees the audio connect.
                            if (!headset.startVoiceRecognition(device)) {
                                onHeadsetFailed();
                            }
                            break;
                        case STOP:
                            AppLogger.debug("ASR", "Stopping headset voice recognition for device " + device.getName());
                            // The return value is ignored; the audio mode was already reset to
                            // normal by stopRecognition.
                            headset.stopVoiceRecognition(device);
                            break;
                    }
                    // This break leaves the for loop, since the break above only leaves the
                    // switch. With two supported devices connected, only the first is started or
                    // stopped.
                    break;
                }
            }

            if (!foundSupported) {
                AppLogger.debug("ASR", "Couldn't find a recognized device.");
                // In STOP mode, finding no device is not treated as an error, and the listener is
                // not called.
                if (connectionMode == HeadsetConnectionMode.START) onHeadsetFailed();
            }

            // The adapter is non-null here, because a proxy is only requested when it is non-null.
            Preconditions.checkNotNull(bluetoothAdapter).closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
    }

    public void startRecognition(AsrListener asrListener) {
        this.asrListener = asrListener;

        // Starting needs the adapter to be both present and enabled, whereas stopping only needs
        // it present.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            connectionMode = HeadsetConnectionMode.START;
            requestHeadsetProxy();
        } else {
            AppLogger.error("ASR", "Bluetooth not available; skipping.");
            // Reports false synchronously, before startRecognition returns, and then drops the
            // listener.
            this.asrListener.onRecognitionChanged(false);
            this.asrListener = null;
        }
    }

    /**
     * Leaves asrListener alone, so a listener still waiting can receive false from the receiver
     * when the audio disconnects.
     */
    public void stopRecognition() {
        if (bluetoothAdapter != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            connectionMode = HeadsetConnectionMode.STOP;
            requestHeadsetProxy();
        }
    }

    private void requestHeadsetProxy() {
        // Find bluetooth headset and get the profile.

        BluetoothAdapter adapter = Preconditions.checkNotNull(bluetoothAdapter);
        // The proxy is delivered asynchronously to onServiceConnected, with this object as the
        // ServiceListener.
        adapter.getProfileProxy(context, this, BluetoothProfile.HEADSET);
    }

    private void onHeadsetConnected() {
        if (asrListener != null) asrListener.onRecognitionChanged(true);
        else AppLogger.debug("ASR", "Voice recognition connected.");
        asrListener = null;
    }

    private void onHeadsetFailed() {
        if (asrListener != null) asrListener.onRecognitionChanged(false);
        else AppLogger.debug("ASR", "Voice recognition disconnected.");
        asrListener = null;
    }

    private enum HeadsetConnectionMode {START, STOP}

    /** State listener receives android headset state updates. */
    public static class HeadsetStateReceiver extends BroadcastReceiver {



        /**
         * Lazy lets the receiver exist before the controller whose constructor registers it. The
         * controller is resolved on the first broadcast.
         */
        private final Lazy<BluetoothAsrController> stateListenerRef;

        public HeadsetStateReceiver(Lazy<BluetoothAsrController> stateListenerRef) {
            this.stateListenerRef = stateListenerRef;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to STATE_AUDIO_DISCONNECTED, so a broadcast without
            // EXTRA_STATE counts as a failure.
            int prevState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
            int currentState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
            AppLogger.debug("ASR", "Voice recognition state change received. Previous: " + prevState + ", current: " + currentState);
            // Any other state, such as audio connecting, is only logged.
            switch (currentState) {
                case BluetoothHeadset.STATE_AUDIO_CONNECTED:
                    stateListenerRef.get().onHeadsetConnected();
                    break;
                case BluetoothHeadset.STATE_AUDIO_DISCONNECTED:
                    stateListenerRef.get().onHeadsetFailed();
                    break;
            }
        }
    }

    /**
     * Receives true when headset audio connects, and false on a failed start, an unavailable
     * adapter, or an audio disconnect.
     */
    public interface AsrListener {
        void onRecognitionChanged(boolean success);
    }
}
