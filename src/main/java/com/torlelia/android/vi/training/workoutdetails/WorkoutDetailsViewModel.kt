package com.torlelia.android.vi.training.workoutdetails

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.binding.DistanceEntryBinding
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.home.HomeActivity
import com.torlelia.android.vi.livedata.SingleLiveEvent
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder
import com.torlelia.android.vi.training.workoutdetails.race.LeaderboardActivity
import com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel
import com.torlelia.android.vi.training.workoutdetails.route.RouteActivity
import com.torlelia.android.vi.training.workoutdetails.route.RouteMapHelper
import com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel
import com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel
import com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages
import com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProviderSelector
import com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsViewModelFactory
import com.torlelia.android.vi.util.PromptHistories
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.android.vi.util.YouTubeLauncher
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.vi.training.sensors.DetectionState
import com.torlelia.vi.training.events.core.NamedTrainingEvent
import com.torlelia.vi.training.events.core.SimpleTrainingEvent
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import io.realm.Realm
import javax.inject.Provider

/**
 * Exposes the name of the workout as well as the summary details and the workout result statistics header and content
 */
class WorkoutDetailsViewModel(
        private val activity: AppCompatActivity,
        private val workout: Workout,
        private val workoutController: WorkoutController,
        private val analyticsManager: AnalyticsManager,
        val header: WorkoutHeader,
        val cooldown: HeartRateObservable,
        val summary: VolumeSummaryViewModel,
        val charts: ActivePointsBinder,
        private val statsViewModelFactory: StatisticsViewModelFactory,
        private val statsGroupFactory: StatisticsProviderSelector,
        val achievements: AchievementsViewModel,
        private val distanceEntryViewModel: DistanceEntryViewModel,
        private val distanceEntryBinding: DistanceEntryBinding,
        val splits: SplitsViewModel,
        val sharing: ShareViewModel,
        private val workoutHelper: WorkoutHelper,
        private val unitsEngine: UnitFormatter,
        private val eventBus: EventBus,
        private val realmProvider: Provider<Realm>,
        val rating: RatingViewModel,
        private val endWorkoutManager: EndWorkoutManager):
        BaseViewModel(), DistanceEntryViewModel.DistanceEntryListener {

    /**
     * Returns true when the workout session is active.
     */
    private val isActive = (workoutController.isSessionActive)

    /**
     * Returns true when the session is non active and the workout is incomplete, indicating that the app crashed during the workout session.
     */
    private val isCrashed = !isActive && workout.stage !== WorkoutStage.COMPLETED

    /**
     * Any volume type other than FREE counts as targeted.
     */
    val isVolumeTargeted: Boolean = (workout.volumeType !== VolumeType.FREE)

    /**
     * Returns true when there are achievement pages to show.
     */
    val hasAchievementsStats: Boolean =!achievements.getPages().isEmpty()

    /**
     * Set once a "sensorFix" training event is seen while active. Nothing here clears it, so it
     * stays true for this view model's lifetime.
     */
    private var sensorFixSeen = false
    private var distanceEntered = false

    private var dialog: Dialog? = null

    private interface DiscardCallback {
        fun onDiscard()
    }

    val distanceConfirmation = SingleLiveEvent<Boolean>()

    fun getDistanceEntered(): Boolean {
        return distanceEntered
    }

    fun setDistanceEntered(value: Boolean) {
        distanceEntered = value
        // Data binding property id of the entered distance
        notifyPropertyChanged(22)
    }

    init {
        createTotalsStats()
        createAveragesStats()

        if(hasOutdoorRoute()) {
            RouteMapHelper.drawRoute(activity, workout)
        }

        // Register for training events
        eventBus.register(this)

        // canSave() matches isEditable(), so the confirmation event fires for active or crashed
        // sessions only.
        if (canSave()) {
            distanceConfirmation.setValue(true)
        }

        analyticsManager.trackEvent("Post Workout Screen")
    }

    fun checkCooldown(): Boolean {
        // apply returns the same Boolean. Cooldown heart-rate updates stop whenever the session is
        // not active or the workout has no heart rate.
        return (this.isActive && workoutHelper.hasHeartRate(workout)).apply {
            if(!this) {
                cooldown.unsubscribe()
            }
        }
    }

    fun hasTrackPoints(): Boolean {
        return !workout.workoutTrackPoints.isEmpty()
    }

    fun hasOutdoorRoute(): Boolean {
        return !workout.isIndoor && !workout.workoutTrackPoints.isEmpty()
    }

    /**
     * Returns true when the UI is bound to an active session, or to a workout that was left unattended.
     */
    fun isEditable(): Boolean {
        // isActive and isCrashed are read once at construction. Later changes to the session or
        // stage do not affect this result.
        return isActive || isCrashed
    }

    /**
     * Returns true when the workout can still be modified.
     */
    fun canModify(): Boolean {
        return isEditable()
    }

    /**
     * Returns true when the workout can still be saved.
     */
    fun canSave(): Boolean {
        return isEditable()
    }

    fun hasCompletedRace(): Boolean {
        return this.canModify() && workout.isRaceCompleted
    }


    fun createTotalsStats(): StatisticsPages {
        val statsGroup = statsGroupFactory.getProvider(workout, StatisticsProviderSelector.StatisticsMode.TOTALS)
        return statsViewModelFactory.create(statsGroup)
    }

    fun createAveragesStats(): StatisticsPages {
        val statsGroup = statsGroupFactory.getProvider(workout, StatisticsProviderSelector.StatisticsMode.AVERAGES)
        return statsViewModelFactory.create(statsGroup)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when {
            // Crash handling takes precedence. An indoor workout that crashed gets its distance
            // prompt only after the crash dialog is dismissed.
            isCrashed -> {
                showCrashDialog()
            }
            workout.isIndoor && isActive -> {
                showDistanceDialog()
            }
        }
    }

    private fun showDistanceDialog() {
        // Only builds the dialog. It appears when showPendingDialog() runs or when the crash
        // dialog's dismiss listener calls show().
        if (dialog == null) {
            dialog = WorkoutDetailsDialog(activity, distanceEntryBinding, distanceEntryViewModel, this)
        }
    }

    /**
     * Prepares the workout is interrupted dialog for the user
     */
    private fun showCrashDialog() {
        // Allows one dialog at a time, so the crash event is posted only once per dialog.
        if (dialog != null) { return }
        eventBus.post(NamedTrainingEvent("crashPopup_LB"))

        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.app_crashed_dialog)
            // Refers to the view model's dialog field, not the Dialog being built.
            findViewById<View>(R.id.continue_button)!!.setOnClickListener { dialog!!.dismiss() }

            setOnDismissListener {
                // Cleared before showDistanceDialog() so that its null check lets it build a new
                // distance dialog.
                dialog = null

                // A crashed treadmill workout without an entered distance asks for one
                if (workout.isIndoor && workout.userEnteredDistance == -1) {
                    AppLogger.debug(TAG, "Showing distance entry for crashed Treadmill workout")
                    this@WorkoutDetailsViewModel.showDistanceDialog()
                    dialog!!.show()
                }
            }
        }
    }

    override fun showPendingDialog() {
        dialog?.show()
    }

    override fun onActivityFinish() {
        if (activity.isFinishing && !workout.isValid) {
        }
    }

    /**
     * Finishes the activity after completing any pending actions for the current state of the workout.
     * saveAsFavorite is the heart-rate check's "Watch video" choice: the earbud video then plays
     * over the next screen.
     */
    fun endWorkout(saveAsFavorite: Boolean = false) {
        // Saves before closeAndGoHome(), because that call finishes the activity.
        endWorkoutManager.saveWorkout(isActive, isCrashed)
        closeAndGoHome()
        if (saveAsFavorite) {
            YouTubeLauncher.playYouTubeVideoResource(activity, R.string.hr_wizard_youtube_video_id)
        }
    }

    override fun onSaved() {
        // Only while the distance dialog is showing
        if(dialog?.isShowing == true) {
            summary.refresh()
            // Data binding property ids of the updated values
            notifyPropertyChanged(107)
            notifyPropertyChanged(106)
            if(canModify()) {
                sharing.update(workout, unitsEngine)
                notifyPropertyChanged(27)
            }
            eventBus.post(SimpleTrainingEvent("distanceConfirmed_User"))
            // The field is cleared after dismissing, so the next showDistanceDialog() creates a
            // fresh dialog.
            dialog!!.dismiss()
            dialog = null
        }
    }

    override fun onCancelled() {
        confirmDiscard(true, null)
    }

    override fun unregisterFromEvents() {
        eventBus.unregister(this)
    }

    @Subscribe
    fun onStageChange(stage: WorkoutStage) {
        notifyPropertyChanged(7)
    }

    @Subscribe
    fun onTrainingEventHandled(event: DetectionState) {
        if(event.active) {
            val name = event.state.name
            // Any event whose name starts with "sensorFix" counts, but only while the detection
            // state is active.
            if(name.startsWith("sensorFix")) {
                sensorFixSeen = true
            }
        }
    }

    fun onRouteClick(v: View) {
        RouteActivity.start(v.context, workout.workoutId)
    }

    fun onSaveClick(v: View?) {
        when {
            isActive -> {
                val callback = object : HeartRateCheckCallback {
                    override fun onResult(result: Boolean) {
                        when {
                            // Valid workouts shorter than 240 seconds ask first. For example, 239
                            // s prompts, while 240 s saves directly. The Boolean flows through
                            // unchanged as saveAsFavorite.
                            workout.isValid && workout.durationSeconds < 240 -> showShortWorkoutDialog(result)
                            else -> endWorkout(result)
                        }
                    }
                }
                when {
                    // The heart-rate check dialog appears only after a sensor fix was seen.
                    // Otherwise the result is false.
                    sensorFixSeen -> showHeartRateCheck(callback)
                    else -> {
                        callback.onResult(false)
                    }
                }
            }
            else -> endWorkout()
        }
    }

    fun onDismissDistanceClick(v: View) {
        distanceConfirmation.setValue(false)
    }

    private fun showShortWorkoutDialog(saveAsFavorite: Boolean) {
        AlertDialog.Builder(activity).setTitle(R.string.workout_details_short_workout_title)
                .setMessage(R.string.workout_details_short_workout_message)
                .setPositiveButton(R.string.workout_details_short_workout_save_anyway, { _, _ -> endWorkout(saveAsFavorite) })
                .setNegativeButton(R.string.workout_details_short_workout_discard, { _, _ -> confirmDiscard(false, null) })
                .show()
    }

    /**
     * Discards the workout while in an active session, or deletes the workout when not in a live session.
     */
    fun onDiscardClick(v: View) {
        when {
            // Live or crashed workouts are discarded. A workout opened from history is deleted
            // instead.
            isActive || isCrashed -> {
                confirmDiscard(true, null)
                analyticsManager.trackEvent("Discard Workout Button")
            }
            else -> {
                deleteWorkout()
                analyticsManager.trackEvent("Discard Workout From History Button")
            }
        }
    }

    private interface HeartRateCheckCallback {
        fun onResult(result: Boolean)
    }

    private fun showHeartRateCheck(callback: HeartRateCheckCallback) {
        AlertDialog.Builder(activity)
                .setTitle(R.string.workout_details_hr_check_title)
                .setMessage(R.string.workout_details_hr_check_message)
                .setPositiveButton(R.string.workout_details_hr_check_watch_video, { _, _ -> callback.onResult(true) })
                .setNegativeButton(R.string.workout_details_hr_check_thanks, { _, _ -> callback.onResult(false) })
                .show()
    }

    /**
     *
     * Discards the workout and finishes the detail activity, after asking the user for confirmation
     * when requested.
     *
     * @param confirm whether to ask the user before discarding
     */
    private fun confirmDiscard(confirm: Boolean, callback: DiscardCallback?) {
        // The callback runs only after discardWorkout(), and only if the user confirms. Cancelling
        // leaves the workout untouched.
        if (confirm) {
            AlertDialog.Builder(activity).setMessage(R.string.in_run_discard_confirm)
                    .setPositiveButton(R.string.in_run_discard_workout, { _, _ ->
                        analyticsManager.trackEvent("Are You Sure Discard - Yes")
                        discardWorkout()
                        callback?.onDiscard()
                    })
                    .setNegativeButton(android.R.string.cancel, { _, _ ->
                        analyticsManager.trackEvent("Are You Sure Discard - No")
                    })
                    .show()
        } else {
            discardWorkout()
            callback?.onDiscard()
        }
    }

    private fun discardWorkout() {
        // Clean up session if needed
        if (isActive) {
            // Ends the live session before the stage is rewritten.
            workoutController.endWorkout()
        }
        // Temp prompt histories are not saved if the workout is discarded.
        realmProvider.get().use { realm ->
            PromptHistories.deleteTemporaryPrompts(realm)

            // Realm managed objects may be modified only inside a write transaction. The instance
            // is closed by use{} afterwards.
            realm.executeTransaction {
                workout.stage = WorkoutStage.DISCARDED
            }
        }

        // Finish this activity
        if (!activity.isFinishing)
            activity.finish()
    }

    /**
     * After the user confirms the discard, marks the workout as deleted and removes its achievements.
     */
    private fun deleteWorkout() {

        // Runs after discardWorkout(), which first sets the stage to DISCARDED and finishes the
        // activity. This callback then sets DELETED in a separate Realm instance.
        confirmDiscard(true, object: DiscardCallback {
            override fun onDiscard() {
                realmProvider.get().use { realm ->
                    realm.executeTransaction {
                        workout.stage = WorkoutStage.DELETED
                        // Only this workout's own achievements go; the weekly and progress
                        // records are not this workout's and stay.
                        workout.achievements.deleteAllFromRealm()
                    }
                }
            }
        })
    }

    /**
     * Returns home after a live or crashed session, and finishes the activity
     */
    private fun closeAndGoHome() {
        // Go to the home screen after a live or crashed session; a completed race first shows its
        // leaderboard, which goes home when it closes.
        if (hasCompletedRace()) {
            activity.startActivity(Intent(activity, LeaderboardActivity::class.java)
                    .putExtra("EXTRA_USER_ID", realmProvider.get().use { UserHelper().getUser(it).userId })
                    .putExtra("EXTRA_WORKOUT_ID", workout.workoutId)
                    .putExtra("EXTRA_CARD_ID", workout.cardId))
        } else if (isCrashed || isActive) {
            // Only live or crashed sessions return to the home screen. History views simply close.
            HomeActivity.launch(activity)
        }

        // Exit this screen
        if (!activity.isFinishing)
            activity.finish()
    }

    /**
     * OnClick handler for confirming the distance
     */
    fun onConfirmDistanceClick(v: View) {
        distanceConfirmation.setValue(true)
    }

    // Read by the screen's layout binding (workout_details_activity).
    fun getShare(): ShareViewModel = sharing

    fun getActivePointsBinder(): ActivePointsBinder = charts

    fun getVolumeSummary(): VolumeSummaryViewModel = summary

    fun getTotals(): StatisticsPages = createTotalsStats()

    fun getAverages(): StatisticsPages = createAveragesStats()

    /** The scrim over the screen while the rating sheet is up. */
    fun isContainerVisible(): Boolean = distanceEntered

    fun isCooldownVisible(): Boolean = checkCooldown()

    fun isChartsVisible(): Boolean = hasTrackPoints()

    fun isAchievementsVisible(): Boolean = hasAchievementsStats

    fun isSummaryVisible(): Boolean = isVolumeTargeted

    fun isSummaryFrameVisible(): Boolean = isVolumeTargeted

    /** The share card and the cooldown/charts block need recorded track points. */
    fun isShareVisible(): Boolean = hasTrackPoints()

    /** The block holding the volume summary and the charts. */
    fun isSummaryLayoutVisible(): Boolean = isVolumeTargeted || hasTrackPoints()

    companion object {
        private const val TAG = "WorkoutDetailsViewModel"
    }
}
