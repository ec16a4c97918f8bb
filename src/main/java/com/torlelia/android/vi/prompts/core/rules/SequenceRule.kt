package com.torlelia.android.vi.prompts.core.rules

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.injection.factories.PromptVariationRule
import com.torlelia.android.vi.injection.factories.ValidationContext
import com.torlelia.android.vi.injection.factories.ValidationFailure
import com.torlelia.android.vi.injection.factories.ValidationSuccess
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * A date range with a start date runs from that day on, and with a frequency of n only every n-th
 * day counted from the start. A range without a start date passes.
 */
class SequenceRule(factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        variation.dateRange?.let { dateRange ->
            val start = dateRange.startDateTime
            if (start.isPresent) {
                val now = DateTime()
                if (start.get().isAfter(now)) {
                    return ValidationFailure("Start date range not valid (required: ${start.get()}; actual: $now)")
                }
                val days = Days.daysBetween(start.get().toLocalDate(), now.toLocalDate()).days
                if (dateRange.frequency > 1 && days % dateRange.frequency != 0) {
                    return ValidationFailure("Day $days of the range is not every ${dateRange.frequency} days")
                }
            }
        }
        return ValidationSuccess()
    }
}
