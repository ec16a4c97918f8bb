/*
 * Prepares and launches a workout for the host activity in two phases. updatePromptsForWorkout
 * syncs the user when a token exists, streams updated prompt spans into promptsLiveData on an IO
 * coroutine, then fetches race data for race cards. startWorkout later stores the parameters,
 * attaches any cached race data, gates on the subscription, then chains the GPS check, the
 * treadmill dialog and the location permission before starting InRunActivity. raceData and
 * workoutInitParams carry state between the phases, so race data reaches the workout only if the
 * prompt phase finished first.
 */
package com.torlelia.android.vi.preworkout

import android.location.Location
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.common.eventbus.EventBus
import com.torlelia.android.component.R
import com.torlelia.android.vi.billing.SubscriptionManager
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.device.SensorStateTracker
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.home.DialogManager
import com.torlelia.android.vi.home.EarphonePermissionHandler
import com.torlelia.android.vi.home.ItemPresenterFactory
import com.torlelia.android.vi.home.location.GpsHelper
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.converters.UserConverter
import com.torlelia.android.vi.models.data.transfer.platform.request.UserPromptsRequest
import com.torlelia.android.vi.models.data.transfer.platform.response.RaceDataResponse
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse
import com.torlelia.android.vi.paywall.PaywallUseCase
import com.torlelia.android.vi.ui.util.LocationPermissions
import com.torlelia.android.vi.prompts.EmptySingleton
import com.torlelia.android.vi.prompts.PromptFileUpdater
import com.torlelia.android.vi.prompts.Span
import com.torlelia.android.vi.training.inrun.InRunActivity
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase
import com.torlelia.android.vi.training.tracking.LocationWatcher
import com.torlelia.android.vi.util.PromptHistoryQueries
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.preferences.AppPreferences
import io.realm.Realm
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives its collaborators through the constructor and registers itself with the activity's
 * lifecycle, so one instance serves one activity.
 */
class WorkoutInitManager(private val activity: AppCompatActivity,
                         private val workoutPermissionHelper: EarphonePermissionHandler,
                         private val sharedPreferencesManager: AppPreferences,
                         private val locationWatcher: LocationWatcher,
                         private val gpsHelper: GpsHelper,
                         private val paywallUseCase: PaywallUseCase,
                         private val viSubscriptionManager: SubscriptionManager,
                         private val promptFileUpdater: PromptFileUpdater,
                         private val neckbandSensorHelper: SensorStateTracker,
                         private val dialogManager: DialogManager,
                         private val viClient: ApiClient,
                         private val userHelper: UserHelper,
                         private val aceTreadmillDialogFactory: ItemPresenterFactory,
                         private val mainHandler: Handler,
                         private val realmProvider: Provider<Realm>,
                         private val analyticsManager: AnalyticsManager,
                         private val inRunMusicUseCase: InRunMusicUseCase,
                         private val eventBus: EventBus): LifecycleObserver, LocationPermissions {

    companion object {
        private const val TAG = "WorkoutInitManager"
    }

    /**
     * Assigned only in startWorkout; every private helper that reads it runs after that
     * assignment, and reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var workoutInitParams: WorkoutInitParams

    private val _promptsLiveData = MutableLiveData<Span>()
    val promptsLiveData: LiveData<Span> get() = _promptsLiveData
    /**
     * Filled by a successful race fetch and copied into the parameters by startWorkout; a failed
     * or skipped fetch leaves it unchanged.
     */
    private var raceData: RaceDataResponse? = null

    // Coroutine properties
    private var updateJob: Job? = null

    init {
        // Registering in init makes onCreate run even when the activity is already past CREATED,
        // because the lifecycle replays missed events to new observers.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // The listener is added only when fine location is already granted; it only logs updates.
        if (activity.isFineLocationGranted()) {
            locationWatcher.addListener(LocationUpdateListener)
        }
    }

    /**
     * Chain: user update, then the prompt update, then the race fetch, then onSuccess. onFailure
     * fires only when no usable prompts exist for this request.
     */
    fun updatePromptsForWorkout(workoutParams: WorkoutInitParams, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val promptsRequest = workoutParams.let {
            UserPromptsRequest(
                it.cardId,
                it.flowId,
                it.activityType,
                it.volumeType
            )
        }

        updateUserThenPrompts(promptsRequest, onFailure) {
            AppLogger.info(TAG, "Updating prompts for workout $workoutParams")
            launchUpdatePromptsPrivate(promptsRequest, _promptsLiveData, onFailure) {
                fetchRaceData(workoutParams,  onSuccess)
            }

        }
    }

    private fun updateUserThenPrompts(request: UserPromptsRequest, onFailure: () -> Unit, onSuccess: () -> Unit) {
        // Without a token the user update is skipped and the prompt update starts straight away.
        if (!sharedPreferencesManager.hasUserToken()) {
            onSuccess()
            return
        }

        // The DTO is built while the Realm is open; use closes it after updateUser returns,
        // whatever the callbacks do later.
        return realmProvider.get().use { realm ->
            val promptHistory = PromptHistoryQueries.findPromptHistory(realm)
            viClient.updateUser(UserConverter.toDto(userHelper.getUser(realm), promptHistory), ApiClient.SuccessCallback {
                val userResponse = it as UserResponse
                AppLogger.info(TAG, "Updated user; ready to update prompts.")
                onSuccess()
            }, ApiClient.ErrorCallback { e ->
                AppLogger.errorWithThrowable(TAG, "Failed to update the user for prompts update.", e)
                // A failed user update is not fatal: if prompts for this request are already
                // stored, the prompt update still runs.
                checkPromptsUpdated(request, onSuccess, onFailure)
            })
        }
    }

    private fun launchUpdatePromptsPrivate(request: UserPromptsRequest,
                                           spanChannel: MutableLiveData<Span>,
                                           onFailure: () -> Unit,
                                           onSuccess: () -> Unit) {

        // UNLIMITED capacity means the updater's sends never wait for the consumer below.
        val promptChannel = Channel<Span>(Channel.UNLIMITED)

        // Cancelling the previous job stops an older update from posting spans or invoking its
        // callbacks after a newer one starts.
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatchers.IO).launch {

            // The child coroutine forwards each span with postValue, which may be called off the
            // main thread; spans posted before the main thread runs are merged, so observers may
            // see only the latest.
            launch {
                promptChannel.consumeEach { item ->
                    spanChannel.postValue(item)
                }
            }

            // EmptySingleton is posted once per launch, before any prompt work starts.
            eventBus.post(EmptySingleton)

            val value = promptFileUpdater.updatePrompts(promptChannel, request, false)

            // Callbacks run on the main thread, so they can touch UI and start activities.
            withContext(Dispatchers.Main) {
                when (value) {
                    is PromptFileUpdater.UpdateResult.Success -> {
                        AppLogger.info(TAG, "Successfully updated prompts; ready to start the workout.")
                        onSuccess()
                    }
                    is PromptFileUpdater.UpdateResult.Error -> {
                        AppLogger.errorWithThrowable(TAG, "Failed to update prompts.", value.error)
                        // Same fallback as for the user update: existing prompts let the chain
                        // continue, otherwise onFailure runs.
                        checkPromptsUpdated(request, onSuccess, onFailure)
                    }
                }
            }
        }
    }

    /**
     * Non-race workouts skip the request. Race-fetch errors are only logged, so this step always
     * ends in onSuccess and never reaches onFailure.
     */
    private fun fetchRaceData(workoutInitParams: WorkoutInitParams, onSuccess: () -> Unit) {
        if (!workoutInitParams.race) {
            onSuccess()
            return
        }

        viClient.getRaceData(workoutInitParams.cardId, ApiClient.ErrorCallback { e ->
            AppLogger.warnWithThrowable(TAG, "Failed to download race data for card ${workoutInitParams.cardId}. Skipping.", e)
            onSuccess()
        }, ApiClient.SuccessCallback {
            val raceDataResponse = it as RaceDataResponse
            AppLogger.debug(TAG, "Race data received: $raceDataResponse")
            raceData = raceDataResponse
            onSuccess()
        })
    }

    private fun checkPromptsUpdated(
        request: UserPromptsRequest,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // hasPrompts decides between the two callbacks; the earlier error is not passed on.
        val hasPrompts = promptFileUpdater.hasPrompts(request)
        if (hasPrompts) {
            onSuccess()
        } else {
            onFailure()
        }
    }

    private fun configureInRunMusic() {
        // The player is set up before the subscription check, so it is configured even when
        // startWorkout then fails.
        inRunMusicUseCase.initPlayer(workoutInitParams.musicStation)
    }

    private fun checkGpsAccuracy(onSuccess: () -> Unit) {
        if (!workoutInitParams.indoor) {
            AppLogger.debug(TAG, "Outdoor workout, checking GPS")
            // The helper receives onSuccess; when it returns a dialog, the dialog is queued
            // through dialogManager instead of being shown directly.
            gpsHelper.showPoorGpsAlert(onSuccess)?.let(dialogManager::enqueue)
        } else {
            onSuccess()
        }
    }

    private fun showAceTreadmillDialog(onSuccess: () -> Unit) {
        val aceTreadmillDialogShownTimes = sharedPreferencesManager.aceTreadmillDialogCount
        // The dialog appears for indoor workouts without connected earphones, at most three times.
        // Example: with a count of 2 it is shown, and confirming stores 3, so later workouts skip
        // it.
        if (workoutInitParams.indoor && !neckbandSensorHelper.isEarphonesConnected() && aceTreadmillDialogShownTimes < 3) {
            AppLogger.debug(TAG, "ACE treadmill dialog shown $aceTreadmillDialogShownTimes times.")
            val aceTreadmillDialog = aceTreadmillDialogFactory.create {
                // The count rises only when the dialog's callback runs, so a dialog dismissed
                // without it is not counted.
                sharedPreferencesManager.aceTreadmillDialogCount = aceTreadmillDialogShownTimes + 1
                onSuccess()
            }
            dialogManager.enqueue(aceTreadmillDialog)
        } else {
            onSuccess()
        }
    }

    private fun requestWorkoutPermissions(onFailure: () -> Unit) {
        AppLogger.debug(TAG, "Requesting workout permissions")
        // onFailure handles a denied permission. After a grant, the launch is delayed by the
        // animation duration resource in milliseconds; the result code is not read.
        workoutPermissionHelper.checkLocationPermission(activity, onFailure) { resultCode ->
            mainHandler.postDelayed({ startInRunActivity() }, activity.resources.getInteger(R.integer.very_long_animation_duration).toLong())
        }
    }

    private fun startInRunActivity() {
        AppLogger.debug(TAG, "Starting in-run activity")
        InRunActivity.start(activity, workoutInitParams)
        // Finishing the host removes it from the back stack once the in-run screen is started.
        activity.finish()
    }

    fun startWorkout(workoutInitParams: WorkoutInitParams,
                     onSuccess: () -> Unit,
                     onFailure: () -> Unit) {
        this.workoutInitParams = workoutInitParams
        // This is the race data cached by updatePromptsForWorkout; it is null if that phase has
        // not finished or found no race data.
        this.workoutInitParams.raceData = raceData

        configureInRunMusic()

        if (!viSubscriptionManager.isSubscriptionActive()) {
            paywallUseCase.maybeShowPaywall(null)
            // A missing subscription shows the paywall and ends here; none of the dialogs or
            // permission steps run.
            onFailure()
            return
        }

        analyticsManager.trackEvent("Download Finished", mapOf(
                "workoutCardId" to workoutInitParams.cardId,
                "indoor" to workoutInitParams.indoor
        ))

        // onSuccess means only that the subscription gate passed. The GPS, dialog and permission
        // steps still follow, and a permission denial can still call onFailure.
        onSuccess()

        checkGpsAccuracy {
            showAceTreadmillDialog {
                requestWorkoutPermissions(onFailure)
            }
        }

    }

    fun stop() {
        AppLogger.debug(TAG, "stop called")
        // Only the prompt coroutine is cancelled; the location listener and any delayed launch
        // already posted to mainHandler are not touched.
        updateJob?.cancel()
    }

    /**
     * A single stateless object, so adding it again on a later ON_CREATE registers the same
     * instance.
     */
    private object LocationUpdateListener : LocationWatcher.LocationListener2 {
        override fun onLocationUpdate(location: Location) {
            AppLogger.debug(TAG, "Received location update for GPS accuracy check.")
        }
    }

}
