/*
 * Blocks an event that asks to be suppressed during hill coaching while the controller's state
 * reports hill coaching. It reads the state from the injected controller on each validation and
 * registers itself in its constructor.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * Blocked if event blockDuringHillCoaching and hill coaching is active
 */
public class HillCoachingValidator implements EventValidator {

    private final WorkoutController session;

    public HillCoachingValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;

        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (isBlockedByHillCoaching(context.attributes)) {
            AppLogger.debug(HillCoachingValidator.class.getSimpleName(),
                    "Event is not valid: blocked by hill coaching");
            return false;
        }
        return true;
    }

    private boolean isBlockedByHillCoaching(EventCondition.Attributes attributes) {
        // The attribute is tested first, so the session state is read only for events that request
        // blocking. Unlike the activity-type validators, this one does not check isSessionActive
        // before reading the state.
        return attributes.isBlockDuringHillCoaching() && session.getState().isHillCoaching();
    }
}
