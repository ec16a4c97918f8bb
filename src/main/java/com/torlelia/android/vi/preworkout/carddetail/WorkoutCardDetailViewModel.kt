/*
 * Backs the card detail screen with data mapped from one WorkoutCard and with two user toggles,
 * indoor and music, whose changes notify data binding. Each click handler flips one toggle, and
 * the music handler also sends an analytics event. The start button view model receives a function
 * rather than fixed params, so buildWorkoutInitParams runs later and reads the toggles as they are
 * at that moment. Whether the button is enabled is decided only once, at construction.
 */
package com.torlelia.android.vi.preworkout.carddetail

import android.app.Activity
import android.media.AudioManager
import android.view.View
import com.torlelia.android.component.R
import com.torlelia.android.vi.asr2.PromptQueue
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.home.WorkoutCardDetailViewData
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.preworkout.WorkoutInitParams
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModelFactory
import com.torlelia.android.vi.preworkout.common.IndoorOption
import com.torlelia.android.vi.preworkout.common.MusicOption
import com.torlelia.android.vi.preworkout.common.resolveMusicOption
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider

class WorkoutCardDetailViewModel
@Inject
constructor(
        private val activity: Activity,
        private val realmProvider: Provider<Realm>,
        private val workoutCard: WorkoutCard,
        workoutCardTransformer: WorkoutCardViewDataMapper,
        workoutStartButtonViewModelFactory: WorkoutStartButtonViewModelFactory,
        outputManager: PromptQueue,
        audioManager: AudioManager,
        private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    companion object {

        /**
         * Maps each volume type to its label string; lengthText uses getValue, which throws if a
         * type has no entry.
         */
        private val VOLUME_LABELS: Map<VolumeType, Int> = mapOf(
                VolumeType.DISTANCE to R.string.workout_volume_distance,
                VolumeType.TIME to R.string.workout_volume_time,
                VolumeType.FREE to R.string.workout_volume_free)

    }

    val workoutCardData: WorkoutCardDetailViewData = workoutCardTransformer.toWorkoutCardDetailViewData(workoutCard)
    // The numbers are the data binding ids notified when the option changes
    var indoorOption by changeNotifying(IndoorOption.OUTDOOR, 69, 132)
    // Starts from resolveMusicOption, so the default depends on what audio is playing when the
    // screen opens.
    var musicOption by changeNotifying(resolveMusicOption(audioManager, outputManager), 99, 127)

    // valueOf throws IllegalArgumentException if the stored string names no enum constant.
    private val volumeType: VolumeType = VolumeType.valueOf(workoutCard.volumeType)
    private val activityType: ActivityType = ActivityType.valueOf(workoutCard.activityType)
    val isDistanceBased = volumeType == VolumeType.DISTANCE
    val title: String = workoutCardData.title
    val volumeLabelResId: Int get() = workoutCardData.cardDetailBackground
    val lengthText: String get() = activity.getString(VOLUME_LABELS.getValue(volumeType))
    val musicOptionLabelResId get() =
        if (musicOption == MusicOption.ON) R.string.music_option_on else R.string.music_option_off
    val indoorOptionLabelResId get() =
        if (isReady) indoorOption.labelResId else R.string.indoor_option_disabled

    // The factory receives a fixed Boolean, so a race that becomes active while the screen is open
    // keeps the enabled state computed here.
    val startButtonViewModel: WorkoutStartButtonViewModel = workoutStartButtonViewModelFactory.create(this::buildWorkoutInitParams, isStartButtonEnabled())
    // Races hide cooldown and timer whatever the card holds; other cards show each one only when
    // its seconds are above zero.
    fun shouldShowCooldown(): Boolean = if (isRace()) false else workoutCard.cooldownSeconds > 0
    fun shouldShowTimer(): Boolean = if (isRace()) false else workoutCard.timeSeconds > 0
    fun hasDistance(): Boolean = workoutCard.distanceMeters > 0

    fun onIndoorClick(v: View) {
        toggleIndoorOption()
    }

    fun onMusicClick(v: View) {
        // The event names the state being switched to, and it is sent before musicOption changes.
        val option = if (musicOption == MusicOption.ON) {
            analyticsManager.trackEvent("Music Off", mapOf("placement" to "preRun", "cardId" to this.workoutCard.cardId))
            MusicOption.OFF
        } else {
            analyticsManager.trackEvent("Music On", mapOf("placement" to "preRun", "cardId" to this.workoutCard.cardId))
            MusicOption.ON
        }
        musicOption = option
    }

    private fun toggleIndoorOption() {
        when (indoorOption) {
            IndoorOption.INDOOR -> indoorOption = IndoorOption.OUTDOOR
            IndoorOption.OUTDOOR -> indoorOption = IndoorOption.INDOOR
        }
    }

    // race is nullable; only true counts as a race, and null counts as not a race.
    private fun isRace(): Boolean = workoutCard.race == true

    private fun buildWorkoutInitParams(): WorkoutInitParams {
        val distance = workoutCard.distanceMeters
        val time = workoutCard.timeSeconds
        // Only the value that matches volumeType is passed as volume; FREE passes 0.
        val volume = when (volumeType) {
            VolumeType.DISTANCE -> distance
            VolumeType.TIME -> time
            VolumeType.FREE -> 0
        }
        // estimatedSpeed turns meters into kilometres and divides by seconds, then scales to
        // hours: 5000 meters over 1800 seconds gives (5 / 1800) × 3600 = 10. A null race becomes
        // false, and indoor is true only for INDOOR.
        return WorkoutInitParams(
                activityType,
                volumeType,
                volume,
                indoorOption == IndoorOption.INDOOR,
                workoutCard.race ?: false,
                workoutCard.cardId,
                workoutCard.flowId,
                null,
                workoutCard.title,
                estimatedSpeed = ((distance.toDouble() / 1000) / time) * 3600,
                musicEnabled = musicOption == MusicOption.ON,
                musicStation = workoutCard.initialMusicStation,
                cooldownDurationSeconds = workoutCard.cooldownSeconds)
    }

    // Non-race cards are always enabled. Races are enabled only if workoutCard.isActive returns
    // true for DateTime.now().
    private fun isStartButtonEnabled(): Boolean {
        if (!isRace()) {
            return true
        }

        return workoutCard.isActive(org.joda.time.DateTime.now())
    }

    val isReady: Boolean get() = true
}
