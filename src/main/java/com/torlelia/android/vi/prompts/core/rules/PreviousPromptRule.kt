/*
 * Looks up the variation's prompt id in the event's history and fails when its recorded workout id
 * matches the running workout's id. The rule registers itself with the factory when built.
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
 * A variation marked notInWorkout is not played again in the workout where it last played, as the
 * prompt history records it.
 */
class PreviousPromptRule(private val workoutController: WorkoutController, factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        // A null or zero notInWorkout leaves the rule off.
        val notInWorkout = variation.notInWorkout ?: 0
        // Outside a session there is no workout to compare with, so the variation passes.
        if (notInWorkout > 0 && workoutController.isSessionActive) {
            // With no history entry for this prompt id the variation passes.
            val history = context.history.getVariation(variation.promptId)
            if (history.isPresent && history.get().currentWorkoutId == workoutController.workout.workoutId) {
                return ValidationFailure("Already played in this workout")
            }
        }
        return ValidationSuccess()
    }
}
