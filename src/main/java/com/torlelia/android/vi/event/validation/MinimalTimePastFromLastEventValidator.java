/*
 * Requires a minimum number of seconds between occurrences of an event. It measures the time since
 * the prompt history's last occurrence timestamp on the wall clock, and registers itself with the
 * registry in its constructor.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;

/**
 * Blocked if minTimeFromLastOccurrence is > 0 and minTimeFromLastOccurrence > seconds passed since last occurrence
 */
public class MinimalTimePastFromLastEventValidator implements EventValidator {

    public MinimalTimePastFromLastEventValidator(ValidatorRegistry validatorRegistry) {
        validatorRegistry.register(this);

    }

    @Override
    public boolean validate(EventContext context) {
        // Uses System.currentTimeMillis regardless of session state, unlike the day-frequency
        // check, which uses the tracker's interval end during a session. The result is truncated
        // to whole seconds.
        final long timeFromLastEvent = (System.currentTimeMillis() - context.promptHistory.getLastOccurrenceTimestampMillis()) / 1000;
        final int minTimeFromLastOccurrence = context.attributes.getMinTimeFromLastOccurrence();

        if (isWithinMinimumTimeSinceLastEvent(context, timeFromLastEvent)) {
            AppLogger.debug(MinimalTimePastFromLastEventValidator.class.getSimpleName(),
                    "Event is not valid: minTimeFromLastOccurrence: " + minTimeFromLastOccurrence + ", " +
                           timeFromLastEvent);
            return false;
        }
        return true;
    }

    private boolean isWithinMinimumTimeSinceLastEvent(EventContext context, long timeFromLastEvent) {
        // Example: a 30-second minimum with 29.9 s since the last occurrence gives 29, and 30 > 29
        // blocks; at 30 s it passes. A minimum of 0 or less disables the check.
        return context.attributes.getMinTimeFromLastOccurrence() > 0
                && context.attributes.getMinTimeFromLastOccurrence() > timeFromLastEvent;
    }
}
