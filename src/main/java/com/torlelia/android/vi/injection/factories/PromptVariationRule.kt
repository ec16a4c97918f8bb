package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation

/**
 * One filter over the prompt variations of an event. A rule registers itself with the
 * PromptFactory when it is built; the factory drops every variation whose result carries an error.
 */
interface PromptVariationRule {

    fun validate(variation: PromptVariation, context: ValidationContext): ValidationResult

    /**
     * A null error means the variation passes.
     */
    interface ValidationResult {
        val error: String?
    }
}

class ValidationSuccess : PromptVariationRule.ValidationResult {
    override val error: String? = null
}

class ValidationFailure(override val error: String) : PromptVariationRule.ValidationResult
