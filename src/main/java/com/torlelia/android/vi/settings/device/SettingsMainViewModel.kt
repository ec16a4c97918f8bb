/*
 * Backs the device settings page through data binding. Getters read the current user's Realm
 * settings and the firmware stored for the connected device. Click handlers write changes inside a
 * Realm transaction and, for device features, send the same value to the earphones through the
 * device controllers. Features that need a minimum firmware go through isFirmwareAtLeast, and when
 * that check fails a dialog says whether the earphones are missing or too old. After a write the
 * page is told to rebind through notifyChange or notifyPropertyChanged, and refresh and
 * onItemSelected share a flag so that a rebind does not store a units choice.
 */
package com.torlelia.android.vi.settings.device

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.fragment.app.Fragment
import com.google.common.base.Optional
import com.google.common.base.Preconditions
import com.google.common.eventbus.EventBus
import com.kyleduo.switchbutton.SwitchButton
import com.torlelia.android.component.R
import com.torlelia.android.vi.preferences2.LookupTables
import com.torlelia.android.vi.device.BleDeviceManager
import com.torlelia.android.vi.device.DeviceType
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature
import com.torlelia.android.vi.device.sensor.OtaController
import com.torlelia.android.vi.device.sensor.ProximityHandler
import com.torlelia.android.vi.feedback.FeedbackEmailer
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Settings
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.settings.SettingsNavigator
import com.torlelia.android.vi.strava.StravaManager
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.util.DeviceInfo
import com.torlelia.vi.enummap.EnumMapBuilder
import com.torlelia.vi.training.models.data.access.config.HardwareType
import com.torlelia.vi.training.models.data.access.user.TrainerSettings
import io.realm.Realm
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.util.EnumMap

/**
 * Implements StravaManager.AuthListener so that the Strava sign-in flow reports its outcome back
 * through onStravaAuthResult.
 */
class SettingsMainViewModel constructor(private val activity: Activity,
                                        private val settingsViewModel: SettingsNavigator,
                                        private val emailHelper: FeedbackEmailer,
                                        private val stravaManager: StravaManager,
                                        private val eventBus: EventBus,
                                        private val proximityController: ProximityHandler,
                                        private val configurationController: DeviceConfigFeature,
                                        private val otaUpgradeController: OtaController,
                                        private val deviceManager: BleDeviceManager) : BaseObservable(), StravaManager.AuthListener {
    /**
     * Uses the navigator's Realm, so every transaction in this class runs on that same instance.
     */
    private val realm: Realm = settingsViewModel.realm
    private val title: String = activity.getString(R.string.settings)
    private val version: String = "2.15.1.2 (609) prod"
    /**
     * The user is looked up once, when the view model is built. The settings field, the firmware
     * checks and the firmware label all read from this one object.
     */
    private val user: User = UserHelper().getUser(realm)
    private val settings: Settings = user.settings
    /**
     * Built once at construction from every TrainerSettings.Units value in declaration order. The
     * index returned by getSelectedUnitsIndex counts in this same order.
     */
    private val unitsEntries: List<UnitsEntry> = createUnitsEntries()
    private var fragment: Fragment? = null
    /**
     * Records whether this object is subscribed on the event bus, so that each register is matched
     * by exactly one unregister.
     */
    private var registered: Boolean = false
    // Skips the selection callback fired by the spinner when the view is rebound
    private var ignoreNextUnitsSelection: Boolean = false

    fun isPauseWhenWalking(): Boolean = settings.isPauseWhenWalking

    fun setPauseWhenWalking2(enabled: Boolean) {
        // The value is only stored in Realm. Unlike vibration, nothing is sent to the device.
        realm.executeTransaction(Realm.Transaction { settings.setPauseWhenWalking(enabled) })
    }

    /**
     * Throws if the stored level is not TWO, ONE or ZERO, the only keys in verbosityNameResIds,
     * for example when it is null.
     */
    fun getVerbosityNameResId(): Int = verbosityNameResIds[settings.verbosityLevel]!!

    fun getEarbudActionNameResId(): Int =
            LookupTables.REMOVE_EARBUD_ACTION_NAME_RES[settings.removeEarbudAction]!!

    fun getAppVersion(): String = version

    fun isVibrationEnabled(): Boolean = settings.isVibrationEnabled

    fun setVibrationEnabled2(enabled: Boolean) {
        realm.executeTransaction(Realm.Transaction { settings.setVibrationEnabled(enabled) })
        // The Realm write comes first, and the same value then goes to the earphones through the
        // configuration controller.
        configurationController.setVibrationEnabled(enabled)
    }

    fun attach(fragment: Fragment) {
        this.fragment = fragment
    }

    fun register() {
        if (!registered) {
            registered = true
            eventBus.register(this)
        }
    }

    fun unregister() {
        // The flag guards this call because Guava's EventBus throws when asked to unregister an
        // object that is not registered.
        if (registered) {
            eventBus.unregister(this)
            registered = false
        }
    }

    fun refresh() {
        // Example: refresh sets the flag and notifyChange rebinds the page. The spinner then fires
        // onItemSelected for the stored index, and that call only clears the flag. The user's next
        // pick is written to Realm.
        ignoreNextUnitsSelection = true
        notifyChange()
    }

    /**
     * The page is on top again, after a sub-page such as chattiness was popped: re-reads the
     * settings that page may have changed. The sub-page lay over this page's views, so the spinner
     * is not bound afresh and fires no selection to skip.
     */
    fun onViewReady() {
        notifyChange()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 8 go to the Strava manager; results with any other code
        // are ignored here.
        if (requestCode == 8) {
            stravaManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The device counts as connected when the device manager reports any hardware type; null means
     * none.
     */
    fun isDeviceConnected(): Boolean = deviceManager.currentHardwareType() != null

    fun isThirdPartyModeEnabled(): Boolean = settings.isThirdPartyModeEnabled

    /**
     * Third-party mode and Google Now need the same minimum firmware. Bass boost and the
     * earbud-removal dialog share the lower minimum.
     */
    fun isThirdPartyModeSupported(): Boolean = isFirmwareAtLeast("02.02.02.18")

    fun isGoogleNowEnabled(): Boolean = settings.isGoogleNowEnabled

    fun isGoogleNowSupported(): Boolean = isFirmwareAtLeast("02.02.02.18")

    fun isBassBoostEnabled(): Boolean = settings.isBassBoostEnabled

    fun isBassBoostSupported(): Boolean = isFirmwareAtLeast("01.02.00.00")

    /**
     * Guava's Optional.or returns the localized "unknown" label when no firmware version is
     * stored.
     */
    fun getFirmwareVersion(): String =
            user.viDevice.firmwareVersion.or(activity.getString(R.string.common_unknown))

    fun isFirmwareUpgradeAvailable(): Boolean = otaUpgradeController.isUpgradeAvailable()

    fun isPromo(): Boolean = false

    fun getHardwareType(): HardwareType? = deviceManager.currentHardwareType()

    /**
     * Returns -1 when the stored units match no entry, for example when they are null.
     */
    fun getSelectedUnitsIndex(): Int = unitsEntries.indexOfFirst { it.units == user.settings.units }

    fun getUnitsEntries(): List<UnitsEntry> = unitsEntries

    fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Only one callback is dropped per refresh, and it is whichever callback arrives next.
        if (ignoreNextUnitsSelection) {
            ignoreNextUnitsSelection = false
            return
        }
        // The spinner's items are UnitsEntry objects, and this cast throws if the adapter holds
        // anything else.
        val entry = parent.getItemAtPosition(position) as UnitsEntry
        realm.executeTransaction(Realm.Transaction { settings.setUnits(entry.units) })
    }

    fun onCloseClicked(view: View) {
        settingsViewModel.showChattiness()
    }

    override fun onStravaAuthResult(type: StravaManager.AuthListener.AuthResult) {
        // SUCCESS and LOGOUT store the connection state. ERROR only shows a toast and CANCELLED
        // only logs, so both leave the stored flag as it was.
        when (type) {
            StravaManager.AuthListener.AuthResult.SUCCESS -> {
                AppLogger.info(TAG, "onStravaAuthResult: SUCCESS")
                realm.executeTransaction(Realm.Transaction { settings.setStravaConnected(true) })
            }
            StravaManager.AuthListener.AuthResult.ERROR -> {
                AppLogger.error(TAG, "onStravaAuthResult: ERROR")
                Toast.makeText(activity.applicationContext, R.string.strava_error_connect, Toast.LENGTH_SHORT).show()
            }
            StravaManager.AuthListener.AuthResult.LOGOUT -> {
                AppLogger.debug(TAG, "onStravaAuthResult: LOGOUT")
                realm.executeTransaction(Realm.Transaction { settings.setStravaConnected(false) })
            }
            StravaManager.AuthListener.AuthResult.CANCELLED -> {
                AppLogger.warn(TAG, "onStravaAuthResult: CANCELLED")
            }
        }
        // Runs for every result, so the bound Strava field re-reads the settings even when nothing
        // was stored.
        notifyPropertyChanged(90)
    }

    fun onRemoveEarbudActionClicked(view: View) {
        // This dialog is gated on the same firmware minimum as bass boost, through
        // isUnitsSupported.
        if (!isUnitsSupported()) {
            showUnsupportedDialog()
        } else {
            val entries = Settings.RemoveEarbudAction.values().map { createRemoveEarbudActionEntry(it) }
            val names = entries.map { it.name }.toTypedArray()
            // Stays -1, so that no row is preselected, when the stored action equals none of the
            // enum values. For example, a null action leaves the list with nothing checked.
            var checkedItem = -1
            entries.forEachIndexed { index, entry ->
                if (entry.action == settings.removeEarbudAction) {
                    checkedItem = index
                    return@forEachIndexed
                }
            }
            // The listener never dismisses the dialog. Each tap stores and sends its action at
            // once, and the list stays open until it is cancelled.
            AlertDialog.Builder(activity)
                    .setTitle(R.string.settings_earbud_removal_action_title)
                    .setSingleChoiceItems(names, checkedItem) { dialog, which ->
                        val action = entries[which].action
                        realm.executeTransaction(Realm.Transaction { settings.setRemoveEarbudAction(action) })
                        // The choice is saved locally first and then sent to the earphones through
                        // the proximity controller.
                        proximityController.sendRemoveEarbudSetting(action)
                        notifyPropertyChanged(129)
                    }
                    .setCancelable(true)
                    .show()
        }
    }

    fun onPrivacyPolicyClicked(view: View) {
        if (!isThirdPartyModeSupported()) {
            showUnsupportedDialog()
        } else {
            // The click lands on the row, whose only child is the switch. The new state is the
            // opposite of what the switch shows now.
            val switchButton = findSwitchButton(view)
            val enabled = !switchButton.isChecked
            // The explanation dialog appears only when the mode is being turned on, never when it
            // is turned off.
            if (enabled) {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.settings_third_party_mode)
                        .setMessage(R.string.settings_third_party_mode_description)
                        .setCancelable(true)
                        .show()
            }
            // The switch is updated by hand. The value is then stored in Realm and sent to the
            // device, in that order.
            switchButton.isChecked = enabled
            realm.executeTransaction(Realm.Transaction { settings.setThirdPartyModeEnabled(enabled) })
            configurationController.setThirdPartyModeEnabled(enabled)
        }
    }

    fun onGoogleNowClicked(view: View) {
        if (!isGoogleNowSupported()) {
            showUnsupportedDialog()
        } else {
            val switchButton = findSwitchButton(view)
            val enabled = !switchButton.isChecked
            if (enabled) {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.settings_google_now)
                        .setMessage(R.string.settings_google_now_description)
                        .setCancelable(true)
                        .show()
            }
            switchButton.isChecked = enabled
            realm.executeTransaction(Realm.Transaction { settings.setGoogleNowEnabled(enabled) })
            // Stored as the Google Now setting but sent to the device through setOkGoogleEnabled.
            configurationController.setOkGoogleEnabled(enabled)
        }
    }

    fun onBassBoostClicked(view: View) {
        if (!isBassBoostSupported()) {
            showUnsupportedDialog()
        } else {
            val switchButton = findSwitchButton(view)
            val enabled = !switchButton.isChecked
            // Bass boost has no explanation dialog. The switch flips, then Realm and the device
            // are updated.
            switchButton.isChecked = enabled
            realm.executeTransaction(Realm.Transaction { settings.setBassBoostEnabled(enabled) })
            configurationController.setBassBoostEnabled(enabled)
        }
    }

    fun onProfileClicked(view: View) {
        settingsViewModel.showHeartRate()
    }

    fun onDevicesClicked(view: View) {
        settingsViewModel.showButtonInstructions()
    }

    fun onFeedbackClicked(view: View) {
        emailHelper.sendFeedbackEmail(activity, FeedbackEmailer.FeedbackType.FEEDBACK)
    }

    fun onSupportClicked(view: View) {
        emailHelper.sendFeedbackEmail(activity, FeedbackEmailer.FeedbackType.SUPPORT)
    }

    fun onOtaUpgradeClicked(view: View) {
        // A tap does nothing while the OTA controller reports no upgrade.
        if (isFirmwareUpgradeAvailable()) {
            settingsViewModel.showOtaVersion()
        }
    }

    fun onThirdPartyModeClicked(view: View) {
        settingsViewModel.showPrivacyStatement()
    }

    fun onTermsClicked(view: View) {
        settingsViewModel.showTermsOfService()
    }

    fun onLicensesClicked(view: View) {
        settingsViewModel.showTesting()
    }

    fun onFeedFmDisclaimerClicked(view: View) {
        AlertDialog.Builder(activity)
                .setMessage(R.string.settings_feedfm_disclaimer)
                .show()
    }

    private fun createUnitsEntries(): List<UnitsEntry> =
            TrainerSettings.Units.values().map { UnitsEntry(activity.getString(unitsNameResIds[it]!!), it) }

    private fun createRemoveEarbudActionEntry(action: Settings.RemoveEarbudAction): RemoveEarbudActionEntry {
        // The !! throws if the action has no label in earbudActionNameResIds, which lists
        // PAUSE_MUSIC, REDUCE_VOLUME and NO_ACTION.
        val nameRes = earbudActionNameResIds[action]!!
        return RemoveEarbudActionEntry(activity.getString(nameRes), action)
    }

    // Requires the connected earphones to run at least the given firmware version
    private fun isFirmwareAtLeast(minVersion: String): Boolean {
        val firmwareVersion: Optional<String> = user.viDevice.firmwareVersion
        return firmwareVersion.isPresent && DeviceInfo.compareVersions(firmwareVersion.get(), minVersion) >= 0
                && deviceManager.isConnected(DeviceType.NECKBAND_DV2_HR)
    }

    private fun isUnitsSupported(): Boolean = isFirmwareAtLeast("01.02.00.00")

    private fun findSwitchButton(view: View): SwitchButton {
        // The view is expected to be a row layout wrapping a single SwitchButton. The casts below
        // throw ClassCastException when it is not a ViewGroup or when its first child is not a
        // SwitchButton.
        Preconditions.checkNotNull(view is ViewGroup, "parent must be a ViewGroup")
        val group = view as ViewGroup
        Preconditions.checkNotNull(group.childCount == 1, "parent must have exactly one child")
        val child = group.getChildAt(0)
        Preconditions.checkNotNull(child is SwitchButton, "parent must contain a SwitchButton")
        return child as SwitchButton
    }

    private fun showUnsupportedDialog() {
        // Callers reach this only after isFirmwareAtLeast fails, so the message picks the cause. A
        // disconnected neckband is reported first; otherwise the firmware is blamed, which also
        // covers a missing stored version.
        if (!deviceManager.isConnected(DeviceType.NECKBAND_DV2_HR)) {
            showMessage(R.string.settings_earphones_not_connected)
        } else {
            showMessage(R.string.settings_firmware_not_supported)
        }
    }

    private fun showMessage(messageResId: Int) {
        AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setCancelable(true)
                .show()
    }

    class UnitsEntry(private val name: String, val units: TrainerSettings.Units) {
        /**
         * Returns the localized label, so anything that renders the entry as text shows the label
         * rather than the enum name.
         */
        override fun toString(): String = name
    }

    /**
     * Pairs a localized label with its action so that the dialog can map a tapped row back to its
     * action.
     */
    class RemoveEarbudActionEntry(val name: String, val action: Settings.RemoveEarbudAction)

    companion object {
        private const val TAG = "SettingsMainViewModel"

        /**
         * Public so that the three verbosity labels can be read outside this class; any other
         * level has no entry.
         */
        val verbosityNameResIds: Map<TrainerSettings.VerbosityLevel, Int> =
                EnumMapBuilder<TrainerSettings.VerbosityLevel, Int>(TrainerSettings.VerbosityLevel::class.java)
                        .put(TrainerSettings.VerbosityLevel.TWO, R.string.settings_verbosity_two)
                        .put(TrainerSettings.VerbosityLevel.ONE, R.string.settings_verbosity_one)
                        .put(TrainerSettings.VerbosityLevel.ZERO, R.string.settings_verbosity_zero)
                        .build()

        @JvmStatic
        val itemBinding: ItemBinding<String> = ItemBinding.of(20, R.layout.settings_spinner_item)

        /**
         * EnumMapBuilder is given the enum class to build the map. Only the keys put here resolve,
         * so a !! lookup fails for any other value.
         */
        private val unitsNameResIds: EnumMap<TrainerSettings.Units, Int> =
                EnumMapBuilder<TrainerSettings.Units, Int>(TrainerSettings.Units::class.java)
                        .put(TrainerSettings.Units.METRIC, R.string.units_metric)
                        .put(TrainerSettings.Units.US, R.string.units_us)
                        .build()

        private val earbudActionNameResIds: EnumMap<Settings.RemoveEarbudAction, Int> =
                EnumMapBuilder<Settings.RemoveEarbudAction, Int>(Settings.RemoveEarbudAction::class.java)
                        .put(Settings.RemoveEarbudAction.PAUSE_MUSIC, R.string.settings_remove_earbud_pause_music)
                        .put(Settings.RemoveEarbudAction.REDUCE_VOLUME, R.string.settings_remove_earbud_reduce_volume)
                        .put(Settings.RemoveEarbudAction.NO_ACTION, R.string.settings_remove_earbud_no_action)
                        .build()
    }
}
