package com.torlelia.android.vi.device

import android.app.Activity
import android.bluetooth.BluetoothDevice
import com.torlelia.vi.training.models.data.access.config.HardwareType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches, for one screen, whether a supported headset is connected over the headset profile, and
 * tells each subscriber about every result. The check runs while at least one subscriber is
 * registered.
 */
class BluetoothConnectionChecker(
        private val activity: Activity,
        helperFactory: ConnectionHelperFactory
) : BluetoothConnectionHelper.ConnectionListener {

    /**
     * One connection check result; hardwareType is null when no supported headset is connected.
     */
    class ConnectionState(val isConnected: Boolean, val device: BluetoothDevice?) {
        val hardwareType: HardwareType? =
                if (isConnected && device?.name != null) HardwareType.fromTypeName(device.name) else null
    }

    /**
     * Handle returned by subscribe; pass it to unsubscribe to stop the callbacks.
     */
    class Subscription internal constructor(internal val listener: (ConnectionState) -> Unit)

    private val helper: BluetoothConnectionHelper = helperFactory.create(this)
    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    private var lastState: ConnectionState? = null

    /**
     * With emitCurrentState the last known result, if any, is delivered at once.
     */
    fun subscribe(emitCurrentState: Boolean, listener: (ConnectionState) -> Unit): Subscription {
        val subscription = Subscription(listener)
        val first = subscriptions.isEmpty()
        subscriptions.add(subscription)
        if (emitCurrentState) {
            lastState?.let(listener)
        }
        if (first) {
            helper.start(activity, false)
        }
        return subscription
    }

    fun unsubscribe(subscription: Subscription) {
        if (subscriptions.remove(subscription) && subscriptions.isEmpty()) {
            helper.stop()
        }
    }

    override fun onConnectionResult(connected: Boolean, device: BluetoothDevice?) {
        val state = ConnectionState(connected, device)
        lastState = state
        for (subscription in subscriptions) {
            subscription.listener(state)
        }
    }
}
