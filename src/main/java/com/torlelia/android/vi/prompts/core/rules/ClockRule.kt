package com.torlelia.android.vi.prompts.core.rules

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.injection.factories.PromptVariationRule
import com.torlelia.android.vi.injection.factories.ValidationContext
import com.torlelia.android.vi.injection.factories.ValidationFailure
import com.torlelia.android.vi.injection.factories.ValidationSuccess
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.training.WorkoutController

/**
 * Keeps a variation inside its time window of the workout: the active seconds so far must lie
 * within timeProgress. Outside a session, or without a window, the variation passes.
 */
class ClockRule(factory: PromptFactory, private val workoutController: WorkoutController) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        val window = variation.timeProgress
        if (window != null && workoutController.isSessionActive) {
            val elapsed = workoutController.tracker.elapsed.standardSeconds
            if (elapsed < window.minTime || elapsed > window.maxTime) {
                return ValidationFailure("Workout time not valid (required: ${window.minTime}-${window.maxTime}; actual: $elapsed)")
            }
        }
        return ValidationSuccess()
    }
}
