/*
 * Asks a new user to pick one of four fitness levels and moves onboarding forward as soon as a
 * level is tapped. A tap makes that item the only selected one and calls onContinue. onContinue
 * writes the level and its derived FitnessIq to the Realm user, logs an analytics event, and sends
 * the user to the server if a token is stored. Once that update finishes, whether it succeeded or
 * failed, onboarding progresses and the selection resets. The title depends on the user's unit
 * setting, and the Realm is closed when the view model is cleared.
 */
package com.torlelia.android.vi.setup.firstrun

import android.app.Activity
import androidx.annotation.StringRes
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.converters.UserConverter
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.vi.training.models.data.access.user.TrainerSettings
import com.torlelia.vi.training.models.data.access.user.TrainerUser.CuratedFirstRunFitnessLevel
import com.torlelia.vi.training.models.data.access.user.TrainerUser.FitnessIq
import io.realm.Realm
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * A [BaseViewModel] for asking a user what their current fitness level is.
 */
internal class CuratedFirstRunFitnessLevelViewModel(
        private val activity: Activity,
        private val onboardingManager: OnboardingManager,
        private val analyticsManager: AnalyticsManager,
        private val sharedPreferencesManager: AppPreferences,
        private val viClient: ApiClient,
        private val realm: Realm,
        userHelper: UserHelper
) : BaseViewModel() {

    /**
     * A Realm-backed user read once at construction; it belongs to realm, so it must not be used
     * after onCleared closes realm.
     */
    private val user: User = userHelper.getUser(realm)

    /**
     * The four answers in display order; each starts unselected, and after a tap at most one is
     * selected.
     */
    val items: List<CuratedFitnessLevelItem> = listOf(
            CuratedFitnessLevelItem(
                    CuratedFirstRunFitnessLevel.LOW, R.string.curated_first_run_answer_low),
            CuratedFitnessLevelItem(
                    CuratedFirstRunFitnessLevel.MEDIUM, R.string.curated_first_run_answer_medium),
            CuratedFitnessLevelItem(
                    CuratedFirstRunFitnessLevel.HIGH, R.string.curated_first_run_answer_high),
            CuratedFitnessLevelItem(
                    CuratedFirstRunFitnessLevel.ELITE, R.string.curated_first_run_answer_elite))


    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClick(item: CuratedFitnessLevelItem) {
            AppLogger.debug(TAG, "onItemClick() called for item: ${item.titleRes}")

            // A tap on the item that is already selected does nothing, which also stops a second
            // onContinue for the same choice.
            if (item.selected) {
                return
            }

            item.selected = true

            // Clears every other item so that first { it.selected } in onContinue finds exactly
            // the tapped one.
            items.filter { it != item }.forEach {
                it.selected = false
            }

            // onContinue clears the selection only once onboarding has progressed, so a repeat tap
            // while the server update runs is still ignored.
            onContinue()
        }
    }

    /**
     * Binds each row to the fitness level layout and attaches itemClickListener as an extra, so
     * every row reports its taps to the same listener.
     */
    val itemBinding: ItemBinding<Any> = ItemBinding.of<Any>(20, R.layout.curated_first_run_fitness_level_item)
            .bindExtra(76, itemClickListener)

    /**
     * Gets the title for the activity from the resources.
     *
     * @return The resulting [String].
     */
    val title: String
        get() = activity.getString(headingRes)

    override fun onCleared() {
        // Closing here ends the Realm that user and the transaction in onContinue depend on.
        realm.close()
    }

    @get:StringRes
    private val headingRes: Int
        get() {
            val settings = user.settings

            // A null units value, or any value other than METRIC, gets the US heading.
            return if (settings.units === TrainerSettings.Units.METRIC) {
                R.string.curated_first_run_heading_metric
            } else {
                R.string.curated_first_run_heading_us
            }
        }

    /**
     * Needs one selected item; with none selected, first throws NoSuchElementException.
     */
    fun onContinue() {
        // get the chosen curated first run fitness level
        val level = items.first { it.selected }.curatedFirstRunFitnessLevel

        // update the user in the db
        realm.executeTransaction {
            // Both fields are written in one transaction. For example, HIGH stores HIGH and
            // FitnessIq.INTERMEDIATE, the same IQ as MEDIUM.
            user.curatedFirstRunFitnessLevel = level
            user.fitnessIq = level.toFitnessIq()
        }

        // track the question
        val properties = mapOf("answer" to level.name)
        analyticsManager.trackEvent("Setup First Run Question Screen", properties)

        // Progress and the reset run only in this callback, after the server update ends or is
        // skipped.
        updateUserThen {
            // progress onboarding
            onboardingManager.progress(SetupStep.CURATED_FIRST_RUN_FITNESS_LEVEL, activity)

            // Reset selected statuses after the user has continued.
            items.forEach { it.selected = false }
        }
    }

    private fun updateUserThen(onComplete: () -> Unit) {
        // return early if the user is not logged in
        if (!sharedPreferencesManager.hasUserToken()) {
            onComplete()
            return
        }

        // update the user on the server
        viClient.updateUser(
                UserConverter.toDto(user, emptyList()),
                ApiClient.SuccessCallback {
                    AppLogger.info(TAG, "Updated user; ready to progress with onboarding.")
                    onComplete()
                },
                ApiClient.ErrorCallback {
                    // A failure is logged but still calls onComplete, so a server error never
                    // holds up onboarding.
                    AppLogger.errorWithThrowable(TAG, "Failed to update the user. Progressing anyway...", it)
                    onComplete()
                })
    }

    interface OnItemClickListener {
        fun onItemClick(item: CuratedFitnessLevelItem)
    }

    companion object {
        private const val TAG = "CuratedFirstRunFitnessLevelViewModel"

        /**
         * Maps a curated fitness level to its [FitnessIq].
         */
        private fun CuratedFirstRunFitnessLevel.toFitnessIq(): FitnessIq {
            // LOW and ELITE map to the two ends of the scale, and the two middle levels share
            // INTERMEDIATE.
            return when (this) {
                CuratedFirstRunFitnessLevel.LOW -> FitnessIq.BEGINNER
                CuratedFirstRunFitnessLevel.MEDIUM -> FitnessIq.INTERMEDIATE
                CuratedFirstRunFitnessLevel.HIGH -> FitnessIq.INTERMEDIATE
                CuratedFirstRunFitnessLevel.ELITE -> FitnessIq.ADVANCED
            }
        }
    }
}
