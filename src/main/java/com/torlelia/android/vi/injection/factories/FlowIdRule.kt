/*
 * Limits a variation to the workout flow IDs it lists while a session is active; with no active
 * session it always passes.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.training.WorkoutController

class FlowIdRule(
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
            val workout = workoutController.workout
            val flowId = workout.flowId
            val flowIdFilter = variation.workoutFlowId
            // An empty filter allows any flow; otherwise a workout without a flow ID fails, and so
            // does one whose ID is not in the list.
            if (flowIdFilter.isNotEmpty() && (flowId == null || !flowIdFilter.contains(flowId))) {
                return ValidationFailure("Flow ID not found")
            }
        }

        return ValidationSuccess()
    }
}
