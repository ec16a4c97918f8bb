/*
 * Checks the variation's indoor flag against the active workout; outside a session it always
 * passes.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.training.WorkoutController

class IndoorRule(
    private val workoutController: WorkoutController,
    factory: PromptFactory
) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        if (workoutController.isSessionActive) {
            val isIndoor = variation.isIndoor
            // A null flag lets the variation suit both indoor and outdoor workouts; a true or
            // false flag must equal the workout's.
            if (isIndoor != null && isIndoor != workoutController.workout.isIndoor) {
                return ValidationFailure("Indoor does not match")
            }
        }
        return ValidationSuccess()
    }
}
