/*
 * Caps the total number of recorded occurrences of an event, using the prompt history's overall
 * count and the attribute maximum. The instance registers itself with the registry during
 * construction.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;

/**
 * Blocked if maxNumberOfOccurrencesTotal is > 0 and maxNumberOfOccurrencesTotal < eventOccurrencesTotal
 */
public class MaxOccurrencesTotalValidator implements EventValidator {

    public MaxOccurrencesTotalValidator(ValidatorRegistry validatorRegistry) {
        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        final int maxNumberOfOccurrencesTotal = context.attributes.getMaxNumberOfOccurrencesTotal();
        // Read only for the log line; the check reads the count again from the history.
        final int eventOccurrencesTotal = context.promptHistory.getOccurrences();

        if (isTotalOccurrencesExceeded(context.attributes, context.promptHistory)) {
            AppLogger.debug(MaxOccurrencesTotalValidator.class.getSimpleName(),
                    "Event is not valid: maxNumberOfOccurrencesTotal: " + maxNumberOfOccurrencesTotal + ", " +
                            eventOccurrencesTotal);
            return false;
        }
        return true;
    }

    private boolean isTotalOccurrencesExceeded(EventCondition.Attributes attributes, PromptHistory promptHistory) {
        // The comparison is strict. Example: limit 3 with 3 recorded occurrences gives 3 < 3,
        // which is false, so the event is still valid; only a count of 4 blocks. This differs from
        // the per-workout check, which blocks when the count equals the limit. A limit of 0 or
        // less disables the check.
        return attributes.getMaxNumberOfOccurrencesTotal() > 0
                && attributes.getMaxNumberOfOccurrencesTotal() < promptHistory.getOccurrences();
    }
}
