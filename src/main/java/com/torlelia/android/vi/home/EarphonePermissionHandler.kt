package com.torlelia.android.vi.home

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothDevice
import com.google.common.collect.ImmutableList
import com.google.common.eventbus.EventBus
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.torlelia.android.component.R
import com.torlelia.android.vi.device.BluetoothConnectionChecker
import com.torlelia.android.vi.music.events.UnusedMarker
import com.torlelia.android.vi.location.LocationPermissionHelper
import com.torlelia.android.vi.location.PermissionDialogHelper
import com.torlelia.vi.training.models.data.access.config.HardwareType

/**
 * Handles the runtime permissions needed around the earphone connection.
 *
 * Responsible for:
 * - Location permission request
 * - Bluetooth connection monitoring to determine if an earphone device is connected
 * - RECORD_AUDIO + READ_PHONE_STATE permissions
 *
 * The permission requirements differ based on the reported connection state:
 * - If connected: Requires RECORD_AUDIO and READ_PHONE_STATE.
 * - If not connected: Only requires READ_PHONE_STATE.
 */
class EarphonePermissionHandler(
        private val locationPermissionHelper: LocationPermissionHelper,
        private val bluetoothConnectionChecker: BluetoothConnectionChecker,
        private val eventBus: EventBus
) {
    /**
     * Held so the connection listener can be released once a permission check finishes or is
     * skipped.
     */
    private var bluetoothSubscription: BluetoothConnectionChecker.Subscription? = null
    /**
     * Written from each connection event before buildPermissionList runs, so the list follows the
     * latest reported state.
     */
    private var audioPermissionRequired: Boolean = false

    /**
     * Check location permission and then proceed with Bluetooth subscription.
     *
     * @param activity The activity context for permission requests
     * @param onDenied Callback when location or the other permissions are denied
     * @param onGranted Callback when all prerequisites are met, with earphone connection state
     */
    fun checkLocationPermission(
            activity: Activity,
            onDenied: () -> Unit,
            onGranted: (isEarphoneConnected: Boolean) -> Unit
    ) {
        // The Bluetooth subscription starts only after location is granted; a location denial
        // calls onDenied without subscribing.
        locationPermissionHelper.requestLocationPermission(
                activity,
                object : LocationPermissionHelper.PermissionGrantedListener {
                    override fun onLocationPermissionGranted() {
                        subscribeToConnections(activity, onGranted, onDenied)
                    }
                },
                object : LocationPermissionHelper.PermissionDeniedListener {
                    override fun onLocationPermissionDenied() {
                        onDenied()
                    }
                }
        )
    }

    /**
     * Subscribe to Bluetooth connection changes and check audio/phone state permissions.
     */
    private fun subscribeToConnections(
            activity: Activity,
            onReady: (isEarphoneConnected: Boolean) -> Unit,
            onPermissionDenied: () -> Unit
    ) {
        eventBus.post(UnusedMarker())
        // Each connection event starts a permission check. The subscription is released when that
        // check ends, so one check leads to one call of onReady or onPermissionDenied.
        bluetoothSubscription = bluetoothConnectionChecker.subscribe(false) { event ->
            audioPermissionRequired = event.isConnected

            // If a Dexter request is already in progress, this event is dropped and the
            // subscription released, so neither callback fires for it.
            if (Dexter.isRequestOngoing()) {
                disposeSubscription()
                return@subscribe
            }

            val permissions = buildPermissionList()
            // The rationale text follows the permission list: audio plus phone state when
            // RECORD_AUDIO is requested, phone state alone otherwise.
            val rationaleResId = if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                R.string.permissions_audio_and_phone_state
            } else {
                R.string.permissions_phone_state
            }

            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Released before the callbacks run, so later connection events do not start
                    // another check.
                    disposeSubscription()
                    if (report.areAllPermissionsGranted()) {
                        // Granted permissions alone do not make this true; the event's device must
                        // also carry the earphone name prefix.
                        val isEarphonesConnected = isEarphoneDevice(event.device)
                        onReady(isEarphonesConnected)
                    } else {
                        PermissionDialogHelper.showPermissionDialog(
                                activity,
                                rationaleResId,
                                report.isAnyPermissionPermanentlyDenied
                        )
                        // Runs after the dialog is shown; the report's permanent-denial flag is
                        // passed on to the dialog.
                        onPermissionDenied()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                ) {
                    // Continue without showing a rationale
                    token.continuePermissionRequest()
                }
            }, permissions)
        }
    }

    private fun disposeSubscription() {
        bluetoothSubscription?.let {
            bluetoothConnectionChecker.unsubscribe(it)
        }
    }

    /**
     * READ_PHONE_STATE is always included, so the list is never empty. Connected gives
     * [RECORD_AUDIO, READ_PHONE_STATE]; not connected gives [READ_PHONE_STATE].
     */
    private fun buildPermissionList(): List<String> {
        val permissions = ImmutableList.builder<String>()
        if (audioPermissionRequired) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        return permissions.build()
    }

    /**
     * Check if a Bluetooth device's name starts with the earphone name prefix.
     */
    fun isEarphoneDevice(device: BluetoothDevice?): Boolean {
        // A null device counts as not an earphone.
        return device?.run { name?.startsWith(HardwareType.VI_EARPHONES.namePrefix) == true } ?: false
    }
}
