/*
 * Registers with the prompt factory when built and filters prompt variations by the stage in the
 * controller's current workout state.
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
 * A variation that lists workout stages plays only in one of them. An empty list accepts every
 * stage.
 */
class WorkoutStateRule(private val workoutController: WorkoutController, factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        // The stage is read on every call without checking for an active session. A variation that
        // lists stages is judged against whatever stage the controller reports at that moment.
        val stage = workoutController.state.stage
        // For example, a variation listing two stages fails while the controller reports a third
        // stage and passes once it reports either listed one.
        if (variation.workoutStages.isNotEmpty() && !variation.workoutStages.contains(stage)) {
            return ValidationFailure("Workout stage $stage does not match")
        }
        return ValidationSuccess()
    }
}
