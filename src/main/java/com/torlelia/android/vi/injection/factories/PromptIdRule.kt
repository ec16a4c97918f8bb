/*
 * Fails any variation whose prompt ID is -1, and registers itself with the factory on
 * construction.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation

class PromptIdRule(factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        // Only -1 is treated as missing; every other value, 0 and other negatives included,
        // passes.
        if (variation.promptId == -1) {
            return ValidationFailure("Missing or empty prompt ID")
        }
        return ValidationSuccess()
    }
}
