/*
 * Blocks an event while the active workout's activity type is cycling, unless the event's
 * attributes allow cycling. It reads the workout from the injected controller each time it
 * validates, and registers itself with the registry in its constructor.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * Blocked if allowDuringCycling is false and the active workout is a cycling activity
 */
public class CyclingValidator implements EventValidator {

    /**
     * Source of the session state and the current workout; it is read on every validation, never
     * cached.
     */
    private final WorkoutController session;

    public CyclingValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;

        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (isBlockedByCycling(context)) {
            AppLogger.debug(CyclingValidator.class.getSimpleName(),
                    "Event is not valid: blocked by cycling");
            return false;
        }
        return true;
    }

    private boolean isBlockedByCycling(EventContext context) {
        // With no active session there is no workout to inspect, so the event is allowed and
        // getWorkout() is never reached.
        if (!session.isSessionActive()) {
            return false;
        }
        final Workout workout = session.getWorkout();
        // Blocks only when both hold: the event disallows cycling and the workout's activity type
        // reports cycling.
        return !context.attributes.isAllowDuringCycling() && workout.getActivityType().isCycling();
    }
}
