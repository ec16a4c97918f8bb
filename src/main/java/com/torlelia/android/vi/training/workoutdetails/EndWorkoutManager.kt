/*
 * Finishes a workout and records the outcome. saveWorkout first completes the workout if its stage
 * has not ended. Completing means setting the stage to COMPLETED and updating any matching
 * training plan card in one Realm transaction, then aborting the running workout when it is still
 * in progress. Only then, and only for in-progress or crash-recovery saves, it tracks a "Workout
 * Finished" analytics event. When exactly one workout is counted, it also logs a Branch
 * achieve-level event.
 */
package com.torlelia.android.vi.training.workoutdetails

import android.content.Context
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.android.vi.util.PromptHistories
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.realm.Realm
import javax.inject.Provider

/**
 * Manages the logic of ending a workout.
 */
class EndWorkoutManager(
    private val realmProvider: Provider<Realm>,
    private val workoutHelper: WorkoutHelper,
    private val analyticsManager: AnalyticsManager,
    private val workoutController: WorkoutController,
    private val workout: Workout,
    private val context: Context
) {

    /**
     * Completes the workout if it has not ended yet and records how it finished.
     */
    fun saveWorkout(inProgress: Boolean, crashRecovery: Boolean) {
        val stage = workout.stage
        AppLogger.debug(
            TAG, ("saveWorkout() called. inProgress: " + inProgress
                    + ", crashRecovery: " + crashRecovery
                    + ", workout stage: " + stage)
        )

        // A workout whose stage has already ended is left unchanged, so its plan card is not
        // touched again.
        if (!stage.isEnded) {
            completeWorkout(inProgress)
        }

        if (inProgress || crashRecovery) {
            // Reads workout.stage again instead of the stage captured above, because
            // completeWorkout may have just changed it. A workout that had already ended in a
            // stage other than COMPLETED is reported as "discarded".
            val status = if (workout.stage == WorkoutStage.COMPLETED) "saved" else "discarded"
            analyticsManager.track("Workout Finished", mapOf("status" to status))
            realmProvider.get().use { realm ->
                val isFirstWorkout: Boolean = workoutHelper.countWorkouts(realm) == 1L
                if (isFirstWorkout) {
                    BranchEvent(BRANCH_STANDARD_EVENT.ACHIEVE_LEVEL).logEvent(context)
                }
            }
        }
    }

    private fun completeWorkout(inProgress: Boolean) {
        AppLogger.debug(TAG, "complete() called. inProgress: $inProgress")
        realmProvider.get().use { realm ->
            PromptHistories.resetTemporaryPrompts(realm)
            // The stage change and the plan card update commit together in a single transaction.
            realm.executeTransaction {
                workout.stage = WorkoutStage.COMPLETED
                updatePlanCard(it, workout)
            }
        }
        // The controller is aborted only after the transaction has run and the Realm is closed.
        if (inProgress) {
            workoutController.abortWorkout()
        }
    }

    /**
     * Updates the training plan card if this workout corresponds to one.
     * @param realm The Realm instance.
     */
    private fun updatePlanCard(realm: Realm, workout: Workout) {
        val cardId = workout.cardId
        if (cardId != null) {
            // Only the first stored plan is searched, and within it only the first INCOMPLETE card
            // with this card id.
            val plan = realm.where(TrainingPlan::class.java).findFirst()

            if (plan != null) {
                val card = plan.findFirstWorkoutCard(cardId, PlanWorkoutCard.Status.INCOMPLETE)
                if (card != null) {
                    AppLogger.debug(TAG, "Found corresponding training plan card; updating.")
                    updateCard(card, workout)
                    // The plan is marked dirty only when a matching card was found and passed to
                    // updateCard.
                    plan.dirty = true
                }
            }
        }
    }

    @Suppress("ComplexCondition")
    private fun updateCard(card: PlanWorkoutCard, workout: Workout) {
        // The cast throws ClassCastException if the workout is not a TrainerWorkout.
        val achievedValue = workout.volumeType.currentVolumeOf((workout as TrainerWorkout))

        // A card that is already COMPLETE is never reverted, even if this workout reached less
        // volume.
        if (card.enumStatus != PlanWorkoutCard.Status.COMPLETE &&
            isCompleteEnough(achievedValue.toDouble(), workout.getTarget())
        ) {
            card.enumStatus = PlanWorkoutCard.Status.COMPLETE
        }

        // Keeps the highest volume ever recorded on the card; a lower result leaves it unchanged.
        if (achievedValue > card.volumeAchieved) {
            card.volumeAchieved = achievedValue
        }
    }

    /**
     * Complete at 80% of the target: with a target of 30, a volume of 24 passes and 23 (about
     * 0.77) does not. With a target of 0, the double division gives Infinity for any positive
     * volume, which passes, and NaN for 0, which fails.
     */
    private fun isCompleteEnough(volume: Double, target: Int): Boolean =
        volume / target >= 0.8

    companion object {
        private const val TAG = "EndWorkoutManager"
    }
}
