package com.torlelia.android.vi.device;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.torlelia.vi.training.models.data.access.config.HardwareType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches, for one screen, whether a supported headset is connected over the headset profile, and
 * tells each subscriber about every result. The check runs while at least one subscriber is
 * registered.
 */
public class BluetoothConnectionChecker implements BluetoothConnectionHelper.ConnectionListener {

    /**
     * One connection check result; hardwareType is null when no supported headset is connected.
     */
    public static final class ConnectionState {
        private final boolean connected;
        private final HardwareType hardwareType;

        ConnectionState(boolean connected, HardwareType hardwareType) {
            this.connected = connected;
            this.hardwareType = hardwareType;
        }

        public boolean isConnected() {
            return connected;
        }

        public HardwareType getHardwareType() {
            return hardwareType;
        }
    }

    public interface Listener {
        void onConnectionState(ConnectionState state);
    }

    /**
     * Handle returned by subscribe; pass it to unsubscribe to stop the callbacks.
     */
    public static final class Subscription {
        private final Listener listener;

        Subscription(Listener listener) {
            this.listener = listener;
        }
    }

    private final Activity activity;
    private final BluetoothConnectionHelper helper;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private ConnectionState lastState;

    public BluetoothConnectionChecker(Activity activity, ConnectionHelperFactory helperFactory) {
        this.activity = activity;
        this.helper = helperFactory.create(this);
    }

    /**
     * With emitCurrentState the last known result, if any, is delivered at once.
     */
    public Subscription subscribe(boolean emitCurrentState, Listener listener) {
        Subscription subscription = new Subscription(listener);
        boolean first = subscriptions.isEmpty();
        subscriptions.add(subscription);
        if (emitCurrentState && lastState != null) {
            listener.onConnectionState(lastState);
        }
        if (first) {
            helper.start(activity, false);
        }
        return subscription;
    }

    public void unsubscribe(Subscription subscription) {
        if (subscriptions.remove(subscription) && subscriptions.isEmpty()) {
            helper.stop();
        }
    }

    @Override
    public void onConnectionResult(boolean connected, BluetoothDevice device) {
        HardwareType hardwareType = connected && device != null && device.getName() != null
                ? HardwareType.fromTypeName(device.getName()) : null;
        ConnectionState state = new ConnectionState(connected, hardwareType);
        lastState = state;
        for (Subscription subscription : subscriptions) {
            subscription.listener.onConnectionState(state);
        }
    }
}
