/*
 * Drives pairing for one hardware type: it picks the artwork and description for that type, starts
 * a Bluetooth connection attempt on a tap, and closes the screen once a device connects. The view
 * model is also the helper's ConnectionListener, so results come back through onConnectionResult.
 * The connecting flag links these callbacks: a tap sets it, every result clears it, and onResume
 * reads it to decide whether to stop the helper. Activity results pass straight through to the
 * helper.
 */
package com.torlelia.android.vi.setup.device

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.device.BluetoothConnectionHelper
import com.torlelia.android.vi.device.ConnectionHelperFactory
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.training.inrun.BringToFrontActivity
import com.torlelia.vi.training.models.data.access.config.HardwareType

class BluetoothConnectViewModel(
        private val activity: Activity,
        private val analyticsManager: AnalyticsManager,
        private val hardwareType: HardwareType,
        bluetoothConnectionHelperFactory: ConnectionHelperFactory) : BaseViewModel(), BluetoothConnectionHelper.ConnectionListener {

    /**
     * Created during construction with this as its listener, so connection results are routed to
     * onConnectionResult.
     */
    private val bluetoothConnectionHelper: BluetoothConnectionHelper = bluetoothConnectionHelperFactory.create(this)

    /**
     * True from a tap until the next connection result; while it holds, onResume leaves the helper
     * running.
     */
    private var connecting = false

    fun getPairingDrawableRes(): Int {
        // Only VI_EARPHONES and ONE_MORE have artwork; any other type throws
        // IllegalArgumentException.
        return when (hardwareType) {
            HardwareType.VI_EARPHONES -> R.drawable.vi_sense_pairing
            HardwareType.ONE_MORE -> R.drawable.vi_react_pairing
            else -> {
                throw IllegalArgumentException("Invalid hardware type: $hardwareType")
            }
        }
    }

    fun getDescriptionStringRes(): Int {
        // Supports the same two types as getPairingDrawableRes and throws the same exception for
        // any other.
        return when (hardwareType) {
            HardwareType.VI_EARPHONES -> R.string.connect_description_vi_sense
            HardwareType.ONE_MORE -> R.string.connect_description_vi_react
            else -> {
                throw IllegalArgumentException("Invalid hardware type: $hardwareType")
            }
        }
    }

    init {
        analyticsManager.trackEvent("Bluetooth Connect Screen")
        AppLogger.debug(TAG, "Bluetooth Connect viewModel created for device type: $hardwareType")
    }

    fun onConnectClick(v: View) {
        connecting = true
        bluetoothConnectionHelper.start(activity, true)
    }

    override fun onConnectionResult(connected: Boolean, device: BluetoothDevice?) {
        connecting = false
        // A failed result only clears connecting; the helper is not stopped here and the screen
        // stays open for another tap.
        if (connected) {
            AppLogger.info(TAG, "Connected to a device.")
            // On success the helper is stopped before leaving and this screen is finished, so the
            // first connection ends the pairing flow.
            bluetoothConnectionHelper.stop()
            BringToFrontActivity.start(activity)
            activity.finish()
        }
    }

    override fun onResume() {
        AppLogger.debug(TAG, "BluetoothConnectViewModel onResume")

        // A resume after a tap but before any result keeps the attempt running, while a resume
        // after a failed result stops it.
        if (!connecting) {
            bluetoothConnectionHelper.stop()
        }
    }

    override fun onCleared() {
        // A watch still running past a resume is released with the screen.
        bluetoothConnectionHelper.stop()
        super.onCleared()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded unfiltered; any matching on requestCode is left to the helper.
        bluetoothConnectionHelper.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "BluetoothConnectViewModel"
    }
}
