package com.torlelia.android.vi.prompts.core.rules

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.injection.factories.PromptVariationRule
import com.torlelia.android.vi.injection.factories.ValidationContext
import com.torlelia.android.vi.injection.factories.ValidationFailure
import com.torlelia.android.vi.injection.factories.ValidationSuccess
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.training.VerbosityManager

/**
 * A variation plays only when the current verbosity level is at least the variation's verbosity,
 * so a level of ZERO lets only verbosity 0 variations through.
 */
class VerbosityRule(private val verbosityManager: VerbosityManager, factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        val level = verbosityManager.verbosityLevel
        if (variation.verbosity > level.value) {
            return ValidationFailure("Verbosity not valid (required: ${variation.verbosity}; actual: ${level.value})")
        }
        return ValidationSuccess()
    }
}
