/*
 * Blocks an event during an active walking workout unless the event's attributes allow walking.
 * The workout is fetched from the injected controller at validation time, and the instance
 * registers itself on construction.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * Blocked if allowDuringWalking is false and the active workout is a walking activity
 */
public class WalkingValidator implements EventValidator {

    private final WorkoutController session;

    public WalkingValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;

        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (isBlockedByWalking(context)) {
            AppLogger.debug(WalkingValidator.class.getSimpleName(),
                    "Event is not valid: blocked by walking");
            return false;
        }
        return true;
    }

    private boolean isBlockedByWalking(EventContext context) {
        // Without an active session the event passes and no workout is fetched.
        if (!session.isSessionActive()) {
            return false;
        }
        final Workout workout = session.getWorkout();
        // Blocks only when the event disallows walking and the workout's activity type reports
        // walking.
        return !context.attributes.isAllowDuringWalking() && workout.getActivityType().isWalking();
    }
}
