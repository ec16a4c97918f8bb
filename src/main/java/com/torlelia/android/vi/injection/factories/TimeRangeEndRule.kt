/*
 * Fails a variation once the current local time of day reaches its date range's end time.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import org.joda.time.LocalTime

class TimeRangeEndRule(factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        variation.dateRange?.let { dateRange ->
            val now = LocalTime.now()
            dateRange.localEndTime?.let { endTime ->
                if (!endTime.isAfter(now)) {
                    return ValidationFailure("End time range not valid (required: $endTime; actual: $now")
                }
            }
        }

        return ValidationSuccess()
    }
}
