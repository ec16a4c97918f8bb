/*
 * Registers with the prompt factory as soon as it is built and, when asked, rejects a variation
 * whose daily start time is later than the device's current local time of day.
 */
package com.torlelia.android.vi.prompts.core.rules

import com.google.common.eventbus.EventBus
import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.injection.factories.PromptVariationRule
import com.torlelia.android.vi.injection.factories.ValidationContext
import com.torlelia.android.vi.injection.factories.ValidationFailure
import com.torlelia.android.vi.injection.factories.ValidationSuccess
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import org.joda.time.LocalTime

/**
 * The start side of the date range's daily time window; TimeRangeEndRule checks the end. A null
 * range or a null start time passes.
 */
class TimeOfDayRule(factory: PromptFactory, eventBus: EventBus) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        variation.dateRange?.let { dateRange ->
            val now = LocalTime.now()
            // Only times of day are compared, never dates, so a start of 08:00 passes at 09:30 on
            // any day and fails at 07:45. A start equal to the current time passes because isAfter
            // is strict.
            dateRange.localStartTime?.let { startTime ->
                if (startTime.isAfter(now)) {
                    return ValidationFailure("Start time range not valid (required: $startTime; actual: $now)")
                }
            }
        }
        return ValidationSuccess()
    }
}
