/*
 * Caps how many times an event may occur within the current workout. It compares the prompt
 * history's per-workout count with the configured maximum, and registers itself with the registry
 * on construction.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;

/**
 * Blocked if maxNumberOfOccurrencesPerWorkout is > 0 and maxNumberOfOccurrencesPerWorkout <= occurrencesThisWorkout
 */
public class MaxOccurrencesPerWorkoutValidator implements EventValidator {

    public MaxOccurrencesPerWorkoutValidator(ValidatorRegistry validatorRegistry) {
        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        // Both values are read once and passed to the check, so the logged numbers are the ones
        // the decision used.
        final int occurrencesThisWorkout = context.promptHistory.getOccurrencesThisWorkout();
        final int maxNumberOfOccurrencesPerWorkout = context.attributes.getMaxNumberOfOccurrencesPerWorkout();

        if (isOccurrencesPerWorkoutExceeded(occurrencesThisWorkout, maxNumberOfOccurrencesPerWorkout)) {
            AppLogger.debug(MaxOccurrencesPerWorkoutValidator.class.getSimpleName(),
                    "Event is not valid: maxNumberOfOccurrencesPerWorkout: " + maxNumberOfOccurrencesPerWorkout + ", " +
                           occurrencesThisWorkout);
            return false;
        }
        return true;
    }

    private boolean isOccurrencesPerWorkoutExceeded(int occurrencesThisWorkout, int maxNumberOfOccurrencesPerWorkout) {
        // Blocks once the count reaches the limit. Example: limit 2 with 2 occurrences this
        // workout gives 2 >= 2, so it is blocked; with 1 occurrence it passes. A limit of 0 or
        // less means no per-workout cap.
        return maxNumberOfOccurrencesPerWorkout > 0
                && occurrencesThisWorkout >= maxNumberOfOccurrencesPerWorkout;
    }
}
