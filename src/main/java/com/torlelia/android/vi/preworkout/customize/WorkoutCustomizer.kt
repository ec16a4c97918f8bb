/*
 * Drives the pre-workout customization screen: it holds the chosen activity type, volume type,
 * indoor/outdoor environment and music option, and turns them into workout start parameters. Bound
 * views read the getters and call the click handlers, and each property change notifies bindings
 * by numeric id. The start button view model is given a reference to buildWorkoutInitParams, so it
 * builds parameters from whatever state is current when it asks. A distance or time volume is
 * picked in a dialog; the picker objects keep the chosen amount, while the selection callback only
 * sets the volume type.
 */
package com.torlelia.android.vi.preworkout.customize

import android.app.Activity
import android.media.AudioManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlelia.android.component.R
import com.torlelia.android.vi.asr2.PromptQueue
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.home.DialogManager
import com.torlelia.android.vi.models.data.transfer.abtest.FreeRunTextVariation
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.preworkout.WorkoutInitParams
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModelFactory
import com.torlelia.android.vi.preworkout.common.IndoorOption
import com.torlelia.android.vi.preworkout.common.MusicOption
import com.torlelia.android.vi.preworkout.common.resolveMusicOption
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.widget.v2.PickerSection
import com.torlelia.android.vi.widget.v2.PickerSummary
import com.torlelia.vi.training.models.data.access.user.TrainerSettings
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import io.realm.Realm
import javax.inject.Provider
import java.util.concurrent.TimeUnit

class WorkoutCustomizer(
    private val activity: Activity,
    private val unitsEngine: UnitFormatter,
    private val sharedPreferencesManager: AppPreferences,
    private val dialogManager: DialogManager,
    private val analyticsManager: AnalyticsManager,
    private val customizePickerDialogFactory: CustomizeWorkoutFactory,
    workoutStartButtonViewModelFactory: WorkoutStartButtonViewModelFactory,
    outputManager: PromptQueue,
    userHelper: UserHelper,
    audioManager: AudioManager,
    realmProvider: Provider<Realm>
) : BaseViewModel() {
    /**
     * The start button is reset only when the value actually changes, but the notifications fire
     * on every assignment, including reassigning the same value.
     */
    var activityType: ActivityType = ActivityType.CUSTOM_RUN
        set(value) {
            if (field != value) {
                field = value
                startButtonViewModel.reset()
            }
            notifyPropertyChanged(103)
            notifyPropertyChanged(111)
        }

    var volumeType: VolumeType = VolumeType.FREE
        set(value) {
            if (field != value) {
                field = value
                startButtonViewModel.reset()
            }
            notifyPropertyChanged(103)
            notifyPropertyChanged(95)
            notifyPropertyChanged(11)
        }

    /**
     * The initializer reads activityType's starting value, CUSTOM_RUN, and stores the backing
     * field directly, so the setter and its reset do not run during construction.
     */
    var environment: IndoorOption = defaultEnvironmentFor(activityType)
        set(value) {
            if (field != value) {
                field = value
                startButtonViewModel.reset()
            }
            notifyPropertyChanged(69)
            notifyPropertyChanged(132)
            notifyPropertyChanged(103)
        }

    private var previousEnvironment: IndoorOption = defaultEnvironmentFor(activityType)

    /**
     * Starts from the option resolved from the audio manager and prompt queue; each assignment
     * notifies the two listed binding ids.
     */
    var musicOption: MusicOption by changeNotifying(resolveMusicOption(audioManager, outputManager), 99, 127)

    private val distanceVolume: PickerSummary
    private val timeVolume: PickerSection
    private val defaultDistance: Int = defaultVolumeValue(VolumeType.DISTANCE)
    private val defaultTime: Int = defaultVolumeValue(VolumeType.TIME)
    /**
     * Opens a Realm only long enough to read the user's unit system; use closes it afterwards.
     * getValue throws NoSuchElementException if that unit system has no entry in
     * unitDistanceLimits.
     */
    private val distanceLimit: Double = realmProvider.get().use {
        unitDistanceLimits.getValue(userHelper.getUser(it).settings.units)
    }

    /**
     * Kotlin runs initializers in declaration order, so defaultDistance, defaultTime and
     * distanceLimit must be declared above this block. For example, metric units give a distance
     * picker capped at 99900.0 and starting at 2000.
     */
    init {
        distanceVolume = PickerSummary(distanceLimit, defaultDistance, unitsEngine)
        timeVolume = PickerSection(86100, defaultTime)
    }

    /**
     * Passing a function reference rather than a built value lets the start button read the
     * settings as they stand when a workout starts.
     */
    private val startButtonViewModel = workoutStartButtonViewModelFactory.create(
        ::buildWorkoutInitParams, true
    )

    fun getStartButtonViewModel(): WorkoutStartButtonViewModel = startButtonViewModel

    /**
     * While the volume is a distance the disabled notice is shown; otherwise the current
     * environment's label is shown.
     */
    fun getIndoorDisabledMessage(): Int {
        return if (isIndoorAllowed()) {
            environment.labelResId
        } else {
            R.string.indoor_option_disabled
        }
    }

    /**
     * Only the run and walk types have a background; any other activity type throws.
     */
    fun getActivityBackground(): Int {
        return when (activityType) {
            ActivityType.CUSTOM_RUN -> R.drawable.customize_run_bg
            ActivityType.CUSTOM_WALK -> R.drawable.customize_walk_bg
            else -> throw IllegalArgumentException("Unrecognized activity type")
        }
    }

    fun onEnvironmentClick(view: View) {
        toggleEnvironment()
    }

    /**
     * The same control works as a toggle: with a distance or time set, a click clears it back to
     * free; with free volume, it queues the picker dialog. The dialog's choice passes through the
     * forwarder to the handler, which assigns volumeType.
     */
    fun onVolumeClick(view: View) {
        if (volumeType != VolumeType.FREE) {
            resetToFreeVolume()
        } else {
            val selectionHandler = PickerSelectionHandler(this)
            val pickerViewModel = customizePickerDialogFactory.create(
                distanceVolume,
                timeVolume,
                environment,
                PickerSelectionForwarder(selectionHandler)
            )
            dialogManager.enqueue(pickerViewModel)
        }
    }

    /**
     * The environment is restored to the stored default for the activity type before the volume
     * becomes free.
     */
    private fun resetToFreeVolume() {
        environment = defaultEnvironmentFor(activityType)
        volumeType = VolumeType.FREE
    }

    fun selectActivityType(type: ActivityType) {
        activityType = type
    }

    /**
     * Visible when the volume is a distance or when indoor is selected.
     */
    fun getIndoorWarning() = IndoorWarning(
        !isIndoorAllowed() || environment == IndoorOption.INDOOR,
        R.string.customize_indoor_disabled
    )

    /**
     * The distance and time summaries come from the picker objects, so they show the amount last
     * chosen in the dialog.
     */
    fun getVolumeSummary(): String {
        return when (volumeType) {
            VolumeType.DISTANCE -> distanceVolume.summary(activity)
            VolumeType.TIME -> timeVolume.summary(activity)
            VolumeType.FREE -> activity.getString(
                getFreeRunTextResId(sharedPreferencesManager.freeRunTextVariation)
            )
        }
    }

    fun isIndoorAllowed() = volumeType != VolumeType.DISTANCE

    /**
     * Free volume has no target amount and reports 0.
     */
    private val currentVolumeValue: Int
        get() {
            return when (volumeType) {
                VolumeType.TIME -> timeVolume.currentValue()
                VolumeType.DISTANCE -> distanceVolume.currentValue()
                VolumeType.FREE -> 0
            }
        }

    private fun toggleEnvironment() {
        environment = when (environment) {
            IndoorOption.OUTDOOR -> IndoorOption.INDOOR
            IndoorOption.INDOOR -> IndoorOption.OUTDOOR
        }
        previousEnvironment = environment
    }

    /**
     * The indoor default is stored per activity type in preferences.
     */
    private fun defaultEnvironmentFor(activityType: ActivityType): IndoorOption {
        return if (sharedPreferencesManager.isIndoorActivityEnabled(activityType)) {
            IndoorOption.INDOOR
        } else {
            IndoorOption.OUTDOOR
        }
    }

    private fun defaultVolumeValue(volumeType: VolumeType): Int {
        return when (volumeType) {
            VolumeType.FREE -> 0
            VolumeType.DISTANCE -> defaultDistanceValue()
            VolumeType.TIME -> defaultTimeValue()
        }
    }

    /**
     * The imperial default is two miles truncated to whole meters: 1609.344 * 2 = 3218.688, which
     * becomes 3218.
     */
    private fun defaultDistanceValue(): Int {
        return if (unitsEngine.unitSystem.units == TrainerSettings.Units.METRIC) {
            2000
        } else {
            // two miles in meters
            (1609.344 * 2).toInt()
        }
    }

    /**
     * 30 minutes converts to 1800 seconds.
     */
    private fun defaultTimeValue(): Int {
        return TimeUnit.MINUTES.toSeconds(30L).toInt()
    }

    /**
     * Only the NO_SET_TIME_OR_DISTANCE variation gets its own text; every other variation falls
     * back to the "let's go" string.
     */
    private fun getFreeRunTextResId(freeRunTextVariation: FreeRunTextVariation): Int {
        return if (freeRunTextVariation == FreeRunTextVariation.NO_SET_TIME_OR_DISTANCE) {
            R.string.customize_no_set_time_or_distance
        } else {
            R.string.customize_lets_go
        }
    }

    fun getMusicOptionLabel(): Int {
        return if (musicOption == MusicOption.ON) {
            R.string.music_option_on
        } else {
            R.string.music_option_off
        }
    }

    /**
     * The analytics event records the option being switched to, and it is logged before
     * musicOption is assigned.
     */
    fun onMusicClick(view: View) {
        musicOption = if (musicOption == MusicOption.ON) {
            analyticsManager.logEvent("Music Off", mapOf("placement" to "preRun"))
            MusicOption.OFF
        } else {
            analyticsManager.logEvent("Music On", mapOf("placement" to "preRun"))
            MusicOption.ON
        }
    }

    /**
     * Shows the parameters exactly as the start button would build them right now, together with
     * the free-run text variation.
     */
    fun onDebugClick(view: View) {
        AlertDialog.Builder(view.context).setMessage(
            "Workout init params: ${buildWorkoutInitParams()}\n" +
            "freeRunTextVariations: ${sharedPreferencesManager.freeRunTextVariation}"
        ).create().show()
    }

    /**
     * The indoor flag comes from the environment, and the amount is 0 for free volume. Music is
     * enabled only when the option is ON; the station is fixed.
     */
    private fun buildWorkoutInitParams(): WorkoutInitParams {
        return WorkoutInitParams(
            activityType,
            volumeType,
            currentVolumeValue,
            environment == IndoorOption.INDOOR,
            false,
            null,
            "0",
            musicEnabled = musicOption == MusicOption.ON,
            musicStation = "pop_edm_powersongs"
        )
    }

    data class IndoorWarning(val visible: Boolean, val message: Int)

    /**
     * Accepts any selection and passes it straight on to the wrapped handler.
     */
    private class PickerSelectionForwarder(private val selectionHandler: PickerSelectionHandler): (CustomizePickerSelection) -> Unit {
        override fun invoke(selection: CustomizePickerSelection) {
            selectionHandler(selection)
        }
    }

    /**
     * Copies only the selected volume type onto the customizer; the setter then resets the start
     * button if the type changed.
     */
    private class PickerSelectionHandler(private val customizer: WorkoutCustomizer): (CustomizePickerSelection) -> Unit {
        override fun invoke(selection: CustomizePickerSelection) {
            customizer.volumeType = selection.volumeType
        }
    }

    companion object {
        /**
         * Holds one distance cap per unit system, used as the distance picker's limit.
         */
        private val unitDistanceLimits = mapOf(
            TrainerSettings.Units.METRIC to 99900.0,
            TrainerSettings.Units.US to 160918.31
        )
    }
}
