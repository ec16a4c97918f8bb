/*
 * Blocks an event that asks to be suppressed during stride rate coaching while the controller's
 * state reports step rate coaching. It checks the session state at validation time and registers
 * itself with the registry when built.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * Blocked if event blockDuringStrideRateCoaching and step rate coaching is active
 */
public class StepRateCoachingValidator implements EventValidator {

    private final WorkoutController session;

    public StepRateCoachingValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;

        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (isBlockedByStepRateCoaching(context.attributes)) {
            AppLogger.debug(StepRateCoachingValidator.class.getSimpleName(),
                    "Event is not valid: blocked by step rate coaching");
            return false;
        }
        return true;
    }

    private boolean isBlockedByStepRateCoaching(EventCondition.Attributes attributes) {
        // The attribute is evaluated first, so the state is read only for events that request
        // blocking. As with hill coaching, isSessionActive is not consulted before getState.
        return attributes.isBlockDuringStrideRateCoaching() && session.getState().isStepRateCoaching();
    }
}
