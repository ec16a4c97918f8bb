/*
 * Blocks an event during an active indoor workout unless the event's attributes allow indoor use.
 * The workout is fetched from the injected controller at validation time, and the instance
 * registers itself on construction.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * Blocked if allowDuringIndoor is false and the active workout is indoor
 */
public class IndoorValidator implements EventValidator {

    private final WorkoutController session;

    public IndoorValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;

        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (isBlockedByIndoor(context)) {
            AppLogger.debug(IndoorValidator.class.getSimpleName(),
                    "Event is not valid: blocked by indoor");
            return false;
        }
        return true;
    }

    private boolean isBlockedByIndoor(EventContext context) {
        // Outside an active session the check passes, and the workout is not fetched.
        if (!session.isSessionActive()) {
            return false;
        }
        final Workout workout = session.getWorkout();
        // Blocks only when the event disallows indoor use and the current workout reports being
        // indoor.
        return !context.attributes.isAllowDuringIndoor() && workout.isIndoor();
    }
}
