/*
 * Enforces a minimum number of whole days between occurrences of an event. It measures the age of
 * the last occurrence from the prompt history against a clock chosen by session state. It
 * registers itself with the registry when built.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * Blocked if maxEventOccurrencesFrequencyInDays is > 0 and eventOccurrence due date didn't pass
 */
public class MaxEventOccurrenceFrequencyValidator implements EventValidator {

    private final WorkoutController session;

    public MaxEventOccurrenceFrequencyValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;
        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {

        // During an active session, "now" is the end time of the tracker's active interval rather
        // than the wall clock. Without a session, the system clock is used.
        final long now = session.isSessionActive() ? session.getTracker().getActiveInterval().getEndMillis() : System.currentTimeMillis();
        // The limit and last timestamp are read here only for the log message; the check reads
        // them again.
        final int maxEventOccurrenceFrequencyInDays = context.attributes.getMaxEventOccurrenceFrequencyInDays();
        final long lastOccurrenceTimestampMillis = context.promptHistory.getLastOccurrenceTimestampMillis();

        if (isOccurrenceLimitExceeded(context, now)) {
            AppLogger.debug(MaxEventOccurrenceFrequencyValidator.class.getSimpleName(),
                    "Event is not valid: maxEventOccurrencesFrequencyInDays: " + maxEventOccurrenceFrequencyInDays + ", " +
                           ((now - lastOccurrenceTimestampMillis) / (1000 * 60 * 60 * 24)));
            return false;
        }
        return true;
    }

    private boolean isOccurrenceLimitExceeded(EventContext context, long now) {
        // The age is truncated to whole days by integer division (86,400,000 ms per day, which
        // fits in an int). Example: limit 3 with the last occurrence 2.9 days ago gives 2, and 3 >
        // 2 blocks; at exactly 3 days, 3 > 3 is false, so it passes. A limit of 0 or less disables
        // the check.
        return context.attributes.getMaxEventOccurrenceFrequencyInDays() > 0
                && context.attributes.getMaxEventOccurrenceFrequencyInDays()
                > ((now - context.promptHistory.getLastOccurrenceTimestampMillis()) / (1000 * 60 * 60 * 24));
    }
}
