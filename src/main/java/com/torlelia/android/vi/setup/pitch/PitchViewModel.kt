/*
 * Backs the pitch screen: it tracks whether the video is prepared and which hardware type is
 * selected, and routes clicks to the login, sign-up or Bluetooth connect screens. Next fires
 * continueEvent for the activity to show the device picker, and Bluetooth connection reports
 * update the selected device and touch deviceEvent, which the activity uses to hide the sheet. The
 * connection subscription is made when the object is built and released in onCleared. Video
 * playback and screen timing follow the resume and pause hooks.
 */
package com.torlelia.android.vi.setup.pitch

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.databinding.Bindable
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.device.BluetoothConnectionChecker
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.livedata.SingleLiveEvent
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.setup.device.BluetoothConnectActivity
import com.torlelia.android.vi.setup.login.LoginActivity
import com.torlelia.android.vi.setup.signup.SignUpActivity
import com.torlelia.android.vi.widget.VideoCallbacks
import com.torlelia.vi.training.models.data.access.config.HardwareType
import javax.inject.Inject

class PitchViewModel @Inject constructor(private val activity: Activity,
                                         private val analyticsManager: AnalyticsManager,
                                         private val videoCallbacks: VideoCallbacks,
                                         private val bluetoothConnectionChecker: BluetoothConnectionChecker) : BaseViewModel() {

    val continueEvent = SingleLiveEvent<Void>()
    val deviceEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Sent as the campaignId property with the screen event tracked on each pause.
     */
    private var campaignId = ""

    @get:Bindable
    var videoPrepared = false
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }

    /**
     * Starts null; set by the two device buttons or by a reported connection's hardware type.
     */
    var selectedDevice: HardwareType? by changeNotifying<HardwareType?, PitchViewModel>(null, 94)

    fun onVideoPrepared(mp: MediaPlayer) {
        AppLogger.debug(TAG, "Video prepared")
    }

    fun onVideoInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        AppLogger.debug(TAG, "Video playback info. what: $what, extra: $extra")
        // Returning false tells MediaPlayer the info event was not handled.
        return false
    }

    fun onVideoError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        AppLogger.error(TAG, "Error occurred while playing video. what: $what, extra: $extra")
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener, which here would restart the video.
        return true
    }

    /**
     * With emitCurrentState false, only connection changes after subscribing reach this block, not
     * the state at construction.
     */
    private val connectionSubscription: BluetoothConnectionChecker.Subscription = bluetoothConnectionChecker.subscribe(emitCurrentState = false) {
        selectedDevice = it.hardwareType
        if (videoPrepared) {
            // deviceEvent is only touched once the video is prepared.
            deviceEvent.clear()
        }
    }

    override fun onCleared() {
        // Unsubscribing stops connection callbacks from reaching a cleared view model.
        bluetoothConnectionChecker.unsubscribe(connectionSubscription)
        super.onCleared()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager.timeEvent("Product Pitch Screen")
    }

    override fun onResume() {
        super.onResume()
        // Timing restarts on each resume, and each pause tracks the event, so every visible period
        // is measured separately.
        analyticsManager.timeEvent("Product Pitch Screen")
        videoCallbacks.startVideo()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops on pause and restarts on resume.
        analyticsManager.track("Product Pitch Screen", mapOf("campaignId" to campaignId))
        videoCallbacks.stopVideo()
    }

    fun onLoginClicked(view: View) {
        LoginActivity.start(activity)
    }

    fun onSignUpClicked(view: View) {
        SignUpActivity.start(activity)
    }

    fun onNextClicked(view: View) {
        continueEvent.clear()
    }

    fun onConnectClicked(view: View) {
        // The property is read again after this check because a delegated var can't be smart-cast.
        if (selectedDevice != null) {
            BluetoothConnectActivity.start(activity, selectedDevice!!)
        } else {
            AppLogger.warn(TAG, "Selected device was null!")
        }
    }

    fun onVIEarphonesSelected(view: View) {
        // Choosing a device here only records it; onConnectClicked later opens the connect screen
        // for it.
        selectedDevice = HardwareType.VI_EARPHONES
    }

    fun onOneMoreSelected(view: View) {
        selectedDevice = HardwareType.ONE_MORE
    }

    fun getVideoResId(): Int = R.raw.pitch_video

    companion object {
        private const val TAG = "PitchViewModel"
    }
}
