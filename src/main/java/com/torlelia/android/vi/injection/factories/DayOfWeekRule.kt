/*
 * Fails a variation whose date range lists weekdays that exclude today, as given by the device's
 * default calendar and time zone.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import java.util.Calendar

class DayOfWeekRule(factory: PromptFactory) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        variation.dateRange?.let { dateRange ->
            val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            // A null daysOfWeek compares as null, not false, so it passes, while an empty list
            // fails every day; entries must use Calendar numbering (SUNDAY = 1) to match.
            if (dateRange.daysOfWeek?.contains(day) == false) {
                return ValidationFailure("Day is not valid (required: ${dateRange.daysOfWeek}; actual: $day)")
            }
        }
        return ValidationSuccess()
    }
}
