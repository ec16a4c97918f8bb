/*
 * Turns home-screen actions into screen launches from the one Activity passed in at construction.
 * Most methods forward straight to a target screen's start helper. openChatBot first checks that a
 * chatbot URL is stored in preferences, and shows an error dialog when it is not. openWorkout
 * chooses between the card-detail and customize screens from the init params, and close finishes
 * the Activity.
 */
package com.torlelia.android.vi.home

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlelia.android.component.R
import com.torlelia.android.vi.home.browse.BrowseWorkoutsActivity
import com.torlelia.android.vi.home.filter.WorkoutCardFilterActivity
import com.torlelia.android.vi.home.workout.plan.ChatBotActivity
import com.torlelia.android.vi.home.workout.plan.PlanStage
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.preworkout.WorkoutInitParams
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity
import com.torlelia.android.vi.preworkout.customize.CustomizeWorkoutActivity
import com.torlelia.android.vi.profile.ProfileActivity
import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsActivity
import com.torlelia.android.vi.util.UserConfigHelper
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.vi.training.models.data.access.workouts.ActivityType

class HomeNavigator(
        private val activity: Activity,
        private val sharedPreferencesManager: AppPreferences,
        private val userConfigHelper: UserConfigHelper
) {

    fun openCardDetail(cardId: String) = WorkoutCardDetailActivity.start(activity, cardId)

    fun openCustomRun() {
        CustomizeWorkoutActivity.start(activity, ActivityType.CUSTOM_RUN)
    }

    /**
     * A null set is passed through unchanged; this method and openWorkoutFilter both leave its
     * meaning to the target screen.
     */
    fun openBrowseWorkouts(availableActivityTypes: Set<ActivityType>?) {
        BrowseWorkoutsActivity.start(activity, availableActivityTypes)
    }

    fun openChatBot(planStage: PlanStage = PlanStage.PERSONALIZE_TRAINING) {
        // A null chatbotUrl shows the error dialog in place of the chat screen; planStage defaults
        // to PERSONALIZE_TRAINING when not given.
        if (sharedPreferencesManager.chatbotUrl != null) {
            ChatBotActivity.start(activity, planStage)
        } else {
            showChatBotError()
        }
    }

    fun close() {
        activity.finish()
    }

    fun openWorkoutDetails(id: String?) = WorkoutDetailsActivity.start(activity, id)

    fun openProfile() {
        ProfileActivity.start(activity)
    }

    fun openWorkout(workoutInitParams: WorkoutInitParams) {
        val id = workoutInitParams.cardId
        val syncId = workoutInitParams.syncId
        // A non-null cardId always wins. Params holding both a cardId and an activityType open
        // card detail, and activityType is used only when cardId is null.
        when {
            (id != null) -> {
                AppLogger.debug("HomeNavigator", "Navigating to card detail for id: $id")
                WorkoutCardDetailActivity.start(activity, id)
            }
            else -> {
                val activityType = workoutInitParams.activityType
                AppLogger.debug("HomeNavigator", "Navigating to customize workout for: $activityType")
                CustomizeWorkoutActivity.start(activity, activityType)
            }
        }
    }

    /**
     * A single stateless object reused by every error dialog. OK only dismisses, which then fires
     * the dialog's dismiss listener.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * However the dialog is dismissed, by OK or otherwise, userConfigHelper is asked to refresh
     * the user config.
     */
    private fun showChatBotError() {
        AlertDialog.Builder(activity)
                .setTitle(R.string.chatbot_error_dialog_title)
                .setMessage(R.string.chatbot_error_dialog_message)
                .setPositiveButton(android.R.string.ok, DismissClickListener)
                .setOnDismissListener { userConfigHelper.refreshUserConfig() }
                .create()
                .show()
    }

    fun openWorkoutFilter(availableActivityTypes: Set<ActivityType>?) {
        WorkoutCardFilterActivity.start(activity, availableActivityTypes)
    }

    companion object
}
