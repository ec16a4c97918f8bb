/*
 * Drives the in-run workout screen: it starts the workout, turns workout events into the on-screen
 * control mode, and shows music playback state through data-binding properties. Controller events
 * arrive on the Guava EventBus and become a ButtonsMode, which is sent as a local broadcast and
 * picked up by buttonsReceiver before bindings are refreshed. Lifecycle callbacks register and
 * release the receiver, the dialog-state listener, the music subscription, the handler and the
 * Realm. They also discard an unfinished workout when the screen closes. Button handlers call into
 * WorkoutController, and Realm transactions update workout volume after a launch.
 */
package com.torlelia.android.vi.training.inrun

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.component.R
import com.torlelia.android.vi.asr2.DialogManager2
import com.torlelia.android.vi.asr2.PromptQueue
import com.torlelia.android.vi.binding.InRunActivityBinding
import com.torlelia.android.vi.device.sensor.AsrController
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.home.HomeNavigator
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.music.PlayerStatus
import com.torlelia.android.vi.preworkout.WorkoutInitParams
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.android.vi.training.inrun.dialog.InRunDialogAutoFactory
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase
import com.torlelia.android.vi.training.tracking.RealTrainingDataSourceProvider
import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsActivity
import com.torlelia.android.vi.util.StreamUtils
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.vi.training.LabelSource
import com.torlelia.vi.training.sensors.FlagHolder
import com.torlelia.vi.training.events.core.SimpleTrainingEvent
import com.torlelia.vi.training.events.core.TrainingEvent
import com.torlelia.vi.training.g.WorkoutLogSource
import com.torlelia.vi.training.models.WorkoutPauseState
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

import io.reactivex.disposables.Disposable
import io.realm.Realm

import java.util.concurrent.TimeUnit

class InRunViewModel(
        savedInstanceState: Bundle?,
        private val activity: AppCompatActivity,
        private val binding: InRunActivityBinding,
        realTrainingDataSourceFactory: RealTrainingDataSourceProvider,
        private val workoutController: WorkoutController,
        private val viCommunicator: DialogManager2,
        private val contentResolver: ContentResolver,
        private val localBroadcastManager: LocalBroadcastManager,
        private val analyticsManager: AnalyticsManager,
        private val outputManager: PromptQueue,
        private val testDialogFactory: InRunDialogAutoFactory,
        userHelper: UserHelper,
        private val realm: Realm,
        private val eventBus: EventBus,
        private val homeNavigator: HomeNavigator,
        private val inRunMusicUseCase: InRunMusicUseCase,
        private val mainHandler: Handler
) : BaseObservable(), LifecycleObserver, DialogManager2.DialogStateListener {

    /**
     * Bound property that notifies observers only when the new artist text differs from the
     * current one, so repeated music states with equal text cause no rebinding.
     */
    var musicArtist: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(98)
            }
        }
    /**
     * Same change-only notification as musicArtist, applied to the track title.
     */
    var musicTrack: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(77)
            }
        }
    /**
     * Icon level set by onMusicState: 0 for idle or ready, 1 for playing and 2 for error.
     */
    var musicIconLevel: Int by changeNotifying(0, 34, 43)

    val isCoaching get() = buttonsMode == ButtonsMode.COACHING
    val isEndResume get() = buttonsMode == ButtonsMode.END_RESUME
    /**
     * True only when buttonsMode is PAUSE, the single ButtonsMode constant built with paused =
     * true.
     */
    val isButtonsModePaused get() = buttonsMode.isPaused()
    val isMusicPlaying get() = musicIconLevel == 1

    /**
     * Applies every ButtonsMode change sent by buildButtonsIntent. Because the mode travels as a
     * local broadcast, all senders update the screen through this one path.
     */
    private val buttonsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == EVENT_BUTTONS_CHANGED) {
                // Throws if the extra is missing or is not a ButtonsMode.
                val buttonsMode = intent.getSerializableExtra(EXTRA_BUTTONS) as ButtonsMode
                this@InRunViewModel.buttonsMode = buttonsMode
                notifyControlsChanged()
            }
        }
    }
    /**
     * Starts as PAUSE, so the pause control shows before any broadcast arrives.
     */
    private var buttonsMode = ButtonsMode.PAUSE

    /**
     * Set while coaching is running; onPauseResume ignores pause changes while it is true.
     */
    private var coachingActive = false
    private val pauseWhenWalking: Boolean
    private val initParams: WorkoutInitParams

    private var subscription: Disposable

    init {
        // Registering here lets the lifecycle replay ON_CREATE and later events to this observer,
        // even if the activity has already passed them.
        activity.lifecycle.addObserver(this)
        eventBus.register(this)
        AppLogger.debug(LOG_TAG, "InRunViewModel initialized. savedInstanceState: $savedInstanceState")
        val intent = activity.intent
        // The walking-pause setting is read once per instance, so later settings changes take
        // effect only after the screen is recreated.
        userHelper.getUser(realm).settings.let { settings ->
            pauseWhenWalking = settings.isPauseWhenWalking
        }
        // Throws NullPointerException if the launching intent has no init params.
        initParams = intent.getParcelableExtra<WorkoutInitParams>(EXTRA_INIT_PARAMS)!!
        // A workout is started only on first creation. A recreated activity keeps the session that
        // is already running instead of starting a second one.
        if (savedInstanceState == null) {
            analyticsManager.trackEvent("In Run Screen")
            workoutController.startWorkout(
                    realTrainingDataSourceFactory.create() as LabelSource,
                    initParams
            )
        }
        subscription = subscribeToMusic()
    }

    /**
     * Refreshes the four bound control properties together, since each depends on buttonsMode.
     */
    private fun notifyControlsChanged() {
        notifyPropertyChanged(142)
        notifyPropertyChanged(105)
        notifyPropertyChanged(13)
        notifyPropertyChanged(34)
    }

    private fun hasNoTrackPoints(): Boolean {
        return workoutController.workout.workoutTrackPoints.isEmpty()
    }

    /**
     * The receiver registered here is unregistered in onDestroy, which pairs it with the
     * activity's whole lifetime.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Suppress("UNUSED")
    private fun onCreate() {
        val filter = IntentFilter()
        filter.addAction(EVENT_BUTTONS_CHANGED)
        localBroadcastManager.registerReceiver(buttonsReceiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Suppress("UNUSED")
    private fun onStart() {
        // The dialog-state listener is attached only between ON_START and ON_STOP.
        viCommunicator.setStateListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Suppress("UNUSED")
    private fun onStop() {
        viCommunicator.clearStateListener()
        // When the screen is closed before cooldown or the summary, or nothing was recorded, the workout is discarded
        if (activity.isFinishing && workoutController.isSessionActive) {
            // Example: if the activity finishes during WARMUP, the workout is ended and tracked as
            // discarded. In COOLDOWN it is kept only when at least one track point exists.
            val stage = workoutController.state.stage
            val shouldKeepAlive = stage == WorkoutStage.COOLDOWN || stage == WorkoutStage.POST_WORKOUT
            if (!shouldKeepAlive || this.hasNoTrackPoints()) {
                workoutController.endWorkout()
                analyticsManager.trackEvent("Workout Finished", mapOf("status" to "discarded"))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Suppress("UNUSED")
    private fun onDestroy() {
        // Handler callbacks are removed before realm.close(), so a pending delayed resume from
        // onLaunchClicked cannot run its Realm transaction on a closed Realm.
        subscription.dispose()
        localBroadcastManager.unregisterReceiver(buttonsReceiver)
        eventBus.unregister(this)
        mainHandler.removeCallbacksAndMessages(null)
        realm.close()
    }

    /**
     * Ending before warmup returns to the workout setup screen with the same params instead of
     * ending a session. In any later stage the user-end event is posted.
     */
    fun showQuitDialog() {
        AlertDialog.Builder(activity)
                .setMessage(R.string.in_run_quits)
                .setPositiveButton(R.string.in_run_end_workout) { dialog, which ->
                    if (workoutController.state.stage == WorkoutStage.PENDING_WARMUP) {
                        homeNavigator.openWorkout(initParams)
                        activity.finish()
                    }
                    else sendEndWorkoutEvent()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Replaces the running session with one replayed from a chosen workout log, then restarts the
     * music player and its subscription for the new session.
     */
    fun onActivityResult(requestCode: Int?, resultCode: Int?, intent: Intent?) {
        if (requestCode != REQ_CODE_USE_TEST_SESSION) return
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // intent.data must be present; a missing data Uri throws.
            val workoutLog: LabelSource = parseWorkoutLog(intent.data!!)
            if (workoutController.isSessionActive) {
                workoutController.endWorkout()
            }
            workoutController.startWorkout(workoutLog, this.initParams)

            // The old subscription is disposed before a new one is assigned, so only one stream
            // updates the music fields.
            if (!subscription.isDisposed) {
                subscription.dispose()
            }
            inRunMusicUseCase.initPlayer(this.initParams.musicStation)
            subscription = subscribeToMusic()
        }
    }

    private fun subscribeToMusic(): Disposable = inRunMusicUseCase.observeState().subscribe(
            {
                AppLogger.debug(LOG_TAG, "onNext: $it")
                onMusicState(it)
            },
            { AppLogger.verboseWithError(LOG_TAG, "onError()", it) },
            { AppLogger.debug(LOG_TAG, "onComplete") }
    )

    /**
     * Also receives the event posted by sendEndWorkoutEvent on the same bus. Ending by the user
     * therefore switches controls to NONE.
     */
    @Subscribe
    fun onTrainingEvent(event: TrainingEvent) {
        when (event.name) {
            END_WORKOUT_USER -> localBroadcastManager.sendBroadcast(
                    buildButtonsIntent(
                            ButtonsMode.NONE
                    )
            )
        }
    }

    @Subscribe
    fun onStageChange(stage: WorkoutStage) {
        when (stage) {
            WorkoutStage.POST_WORKOUT -> {
                val workout = workoutController.workout
                // The details screen opens only when the activity is not already finishing and
                // track points were recorded. The activity finishes in every case.
                if (!activity.isFinishing && workout.workoutTrackPoints.isNotEmpty()) {
                    WorkoutDetailsActivity.start(activity, workout.workoutId)
                }
                activity.finish()
            }
            WorkoutStage.DISCARDED -> {
                // Stops the prompt that is playing and drops queued ones, so no speech follows a
                // discarded workout.
                outputManager.stopCurrentIfPlaying()
                outputManager.clearQueue()
            }
            else -> {}
        }
    }

    @Subscribe
    fun onPauseResume(pauseState: WorkoutPauseState) {
        // While coaching is active, pause changes do not replace the COACHING mode.
        // onCoachingStartStopEvent restores the right mode when coaching ends.
        if (!coachingActive) {
            if (pauseState.isPaused) {
                localBroadcastManager.sendBroadcast(buildButtonsIntent(ButtonsMode.END_RESUME))
            } else {
                localBroadcastManager.sendBroadcast(buildButtonsIntent(ButtonsMode.PAUSE))
            }
        }
    }

    @Subscribe
    fun onCoachingStartStopEvent(event: FlagHolder) {
        coachingActive = event.isEnabled
        // When coaching stops, the mode is rebuilt from the current pause state, but only if a
        // session is still active. Otherwise the current mode is kept.
        if (event.isEnabled) {
            localBroadcastManager.sendBroadcast(buildButtonsIntent(ButtonsMode.COACHING))
        } else if (workoutController.isSessionActive) {
            if (workoutController.state.pauseState.isPaused) {
                localBroadcastManager.sendBroadcast(buildButtonsIntent(ButtonsMode.END_RESUME))
            } else {
                localBroadcastManager.sendBroadcast(buildButtonsIntent(ButtonsMode.PAUSE))
            }
        }
    }

    @Suppress("UNUSED")
    fun onPauseClicked(v: View) {
        workoutController.pauseWorkout()
    }

    @Suppress("UNUSED")
    fun onResumeClicked(v: View) {
        workoutController.startOrResume()
    }

    @Suppress("UNUSED")
    fun onStopClicked(v: View) {

        // Same pre-warmup shortcut as showQuitDialog. After that, confirmation is asked only when
        // pause-when-walking is enabled; otherwise the workout ends at once.
        if (workoutController.state.stage == WorkoutStage.PENDING_WARMUP) {
            homeNavigator.openWorkout(initParams)
            activity.finish()
        }
        else if (pauseWhenWalking) {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.in_run_quits)
                    .setPositiveButton(R.string.in_run_end_workout, DialogInterface.OnClickListener { _, _ ->
                        sendEndWorkoutEvent()
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        } else {
            sendEndWorkoutEvent()
        }
    }

    @Suppress("UNUSED")
    fun onLapClicked(v: View) {
        workoutController.advanceStage()
    }

    @Suppress("UNUSED")
    fun onHelpClicked(v: View) {
        testDialogFactory.create(activity).show()
    }

    @Suppress("UNUSED")
    fun onLaunchClicked(v: View) {

        val state = workoutController.state
        // Compares WorkoutStage by enum order, so every stage declared before WARMUP stops the
        // session first.
        if (state.stage < WorkoutStage.WARMUP) {
            workoutController.stopSession()
        }
        if (state.pauseState.isPaused) {
            workoutController.startOrResume()
        }
        // Clears earlier pending callbacks, so repeated taps leave only one delayed resume queued.
        mainHandler.removeCallbacksAndMessages(null)

        // Runs 2000 ms later on the main handler. The volume total is written for outdoor workouts
        // whose volume type is not FREE.
        mainHandler.postDelayed({
            workoutController.resumeSession()
            val workout = workoutController.workout
            val volumeType = workout.volumeType
            if (volumeType !== VolumeType.FREE && !workout.isIndoor) {
                realm.executeTransaction(VolumeUpdateTransaction(workout, volumeType))
            }

        }, TimeUnit.SECONDS.toMillis(2))
    }

    @Suppress("UNUSED")
    fun onAsrPressed(v: View) {
        viCommunicator.handleAsrPress(AsrController.PressType.AsrPressTypeShort)
    }

    @Suppress("UNUSED")
    fun onMusicSkipClicked(v: View) {
        inRunMusicUseCase.togglePlayPause()
    }

    private fun parseWorkoutLog(uri: Uri): LabelSource {
        val inputStream = StreamUtils.openUriStream(uri, contentResolver)
        // Falls back to "UNKNOWN" when the Uri has no display name. The stream check that follows
        // throws IllegalStateException if the Uri could not be opened.
        val displayName = StreamUtils.queryDisplayName(uri, contentResolver).or("UNKNOWN")
        com.google.common.base.Preconditions.checkState(inputStream.isPresent, "Failed to open workout log from $uri")
        return WorkoutLogSource(
                displayName,
                inputStream.get()
        )
    }

    /**
     * The intent has no target component; buttonsReceiver picks it up through its action filter.
     */
    private fun buildButtonsIntent(buttonsMode: ButtonsMode): Intent {
        val intent = Intent()
        intent.action = EVENT_BUTTONS_CHANGED
        intent.putExtra(EXTRA_BUTTONS, buttonsMode)
        return intent
    }

    private fun onMusicState(state: InRunMusicUseCase.InRunMusicViewState) {
        musicIconLevel = state.musicPlayerState.toMusicIconLevel()
        if (state.musicPlayerState == PlayerStatus.READY) {
            musicArtist = activity.getString(R.string.in_run_music_artist_ready)
            musicTrack = activity.getString(R.string.in_run_music_track_ready)
        }
        else if (state.musicPlayerState == PlayerStatus.ERROR) {
            musicArtist = activity.getString(R.string.in_run_music_artist_error)
            musicTrack = activity.getString(R.string.in_run_music_track_error)
        }
        else {
            // Example: artist "A" and album "B" give "A - B"; a null or blank album gives just
            // "A".
            musicArtist = state.artistName + (state.albumName?.takeIf(String::isNotBlank)?.let { " - $it" } ?: "")
            musicTrack = state.trackName
        }
    }

    private fun PlayerStatus.toMusicIconLevel(): Int {
        return when(this) {
            PlayerStatus.ERROR -> 2
            PlayerStatus.PLAYING -> 1
            else -> 0
        }
    }

    private fun sendEndWorkoutEvent() = eventBus.post(SimpleTrainingEvent(END_WORKOUT_USER))

    /**
     * A null event returns false. Otherwise the music use case decides whether the key was
     * consumed.
     */
    fun onKeyEvent(event: KeyEvent?): Boolean  = event?.let { inRunMusicUseCase.handleKeyEvent(it)}?:false

    override fun onStateChanged(state: DialogManager2.DialogState) { }

    companion object {
        private const val LOG_TAG = "InRunViewModel"
        private const val EVENT_BUTTONS_CHANGED = "EVENT_BUTTONS_CHANGED"
        private const val EXTRA_BUTTONS = "EXTRA_BUTTONS"
        private const val EXTRA_INIT_PARAMS = "EXTRA_INIT_PARAMS"
        private const val END_WORKOUT_USER = "endWorkout_User"
        private const val REQ_CODE_USE_TEST_SESSION = 5

        /**
         * Each mode carries a paused flag exposed through isPaused().
         */
        enum class ButtonsMode(private val iconRes: Int, private val paused: Boolean) {
            PAUSE(R.drawable.icon_pause, true),
            END_RESUME(0, false),
            COACHING(0, false),
            NONE(0, false);

            fun isPaused() = paused
        }
    }
}
