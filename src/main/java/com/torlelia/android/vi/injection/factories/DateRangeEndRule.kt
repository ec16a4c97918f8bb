/*
 * Fails a variation whose date range ends at or before now, and registers itself with the factory
 * on construction.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import org.joda.time.DateTime

class DateRangeEndRule(factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        variation.dateRange?.let { dateRange ->
            val now = DateTime()
            // endDateTime must be non-null whenever dateRange is set, though it may be absent; a
            // null holder throws here, and an end exactly equal to now already fails.
            dateRange.endDateTime!!.let { endDateTime ->
                if (endDateTime.isPresent && endDateTime.get().compareTo(now) <= 0) {
                    return ValidationFailure("End date range not valid (required: " + endDateTime.get().toString() + "; actual: " + now.toString() + ")")
                }
            }
        }

        return ValidationSuccess()
    }
}
