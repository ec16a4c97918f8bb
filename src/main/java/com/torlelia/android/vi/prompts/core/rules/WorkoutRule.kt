/*
 * Registers with the prompt factory when built and checks a prompt variation against the
 * controller's current workout. It returns a failure for the first filter that does not match and
 * success otherwise.
 */
package com.torlelia.android.vi.prompts.core.rules

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.injection.factories.PromptVariationRule
import com.torlelia.android.vi.injection.factories.ValidationContext
import com.torlelia.android.vi.injection.factories.ValidationFailure
import com.torlelia.android.vi.injection.factories.ValidationSuccess
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.training.WorkoutController

/**
 * Matches the variation's workout filters (activity types, volume type, workout cards) against the
 * session's workout. Empty or absent filters accept any workout; outside a session nothing is
 * checked.
 */
class WorkoutRule(private val workoutController: WorkoutController, factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        if (workoutController.isSessionActive) {
            // The checks run in a fixed order: activity type, then volume type, then card id. So a
            // variation that mismatches on two filters reports only the earlier one.
            val workout = workoutController.workout
            if (variation.activityTypes.isNotEmpty() && !variation.activityTypes.contains(workout.activityType)) {
                return ValidationFailure("Activity type ${workout.activityType} does not match")
            }
            // A null volumeType places no limit. Otherwise it must equal the workout's volume type
            // exactly.
            if (variation.volumeType != null && variation.volumeType != workout.volumeType) {
                return ValidationFailure("Volume type ${workout.volumeType} does not match")
            }
            // workoutCardId is used as a collection of allowed ids. With entries, the workout's
            // cardId must be among them; for example, a list holding two ids fails for a workout
            // with any third id.
            if (variation.workoutCardId.isNotEmpty() && !variation.workoutCardId.contains(workout.cardId)) {
                return ValidationFailure("Workout card not found")
            }
        }
        return ValidationSuccess()
    }
}
