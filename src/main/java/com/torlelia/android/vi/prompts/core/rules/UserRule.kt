package com.torlelia.android.vi.prompts.core.rules

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.injection.factories.PromptVariationRule
import com.torlelia.android.vi.injection.factories.ValidationContext
import com.torlelia.android.vi.injection.factories.ValidationFailure
import com.torlelia.android.vi.injection.factories.ValidationSuccess
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation

/**
 * A variation with a calibration state plays only for a user in that state. Without a user or a
 * state the variation passes.
 */
class UserRule(factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        val user = context.user ?: return ValidationSuccess()
        val required = variation.calibrationState ?: return ValidationSuccess()
        val calibrated = required == PromptVariation.CalibrationState.CALIBRATED
        if (user.isCalibrated != calibrated) {
            return ValidationFailure("Calibration state $required does not match")
        }
        return ValidationSuccess()
    }
}
