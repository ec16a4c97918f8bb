/*
 * Holds an event back until a minimum number of seconds of workout time has elapsed. The elapsed
 * time comes from the controller's tracker and is kept in a field between calls. The instance
 * registers itself with the registry when constructed.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * Blocked if minTimeFromWorkoutStart is > 0 and minTimeFromWorkoutStart > time passed since workout start
 */
public class MinTimeFromWorkoutStartValidator implements EventValidator {

    private final WorkoutController session;
    /**
     * Elapsed milliseconds. It starts at 0 and is overwritten only while a session is active, so
     * with no active session the last value measured stays in use.
     */
    private long elapsedMillis;

    public MinTimeFromWorkoutStartValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;

        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (session.isSessionActive()) {
            // Must run before the check, because isBeforeMinimumWorkoutTime reads this field
            // rather than taking the value as an argument.
            elapsedMillis = session.getTracker().getElapsed().getMillis();
        }
        final int minTimeFromWorkoutStart = context.attributes.getMinTimeFromWorkoutStart();

        long elapsedSeconds = elapsedMillis / 1000;

        if (isBeforeMinimumWorkoutTime(context.attributes)) {
            AppLogger.debug(MinTimeFromWorkoutStartValidator.class.getSimpleName(),
                    "Event is not valid: minTimeFromWorkoutStart: " + minTimeFromWorkoutStart + ", " +
                           elapsedSeconds);
            return false;
        }

        return true;
    }

    private boolean isBeforeMinimumWorkoutTime(EventCondition.Attributes attributes) {
        // Seconds are truncated. Example: a 60-second minimum with 59,999 ms elapsed gives 59, so
        // it is blocked; at 60,000 ms it gives 60 and passes. A minimum of 0 or less disables the
        // check.
        return attributes.getMinTimeFromWorkoutStart() > 0
                && attributes.getMinTimeFromWorkoutStart() > (elapsedMillis / 1000);
    }
}
