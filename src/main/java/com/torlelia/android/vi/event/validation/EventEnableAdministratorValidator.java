/*
 * Lets an event through only when its attributes report it as enabled by the administrator flag,
 * and logs the rejection otherwise. The constructor registers the instance with the supplied
 * registry.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;

/**
 * Blocked if eventEnableAdministrator is set to false
 */
public class EventEnableAdministratorValidator implements EventValidator {

    public EventEnableAdministratorValidator(ValidatorRegistry validatorRegistry) {
        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (!isAdministratorEventEnabled(context.attributes)) {
            AppLogger.debug(EventEnableAdministratorValidator.class.getSimpleName(),
                    "Event is not valid: eventEnableAdministrator: false");
            return false;
        }
        return true;
    }

    private boolean isAdministratorEventEnabled(EventCondition.Attributes attributes) {
        // Reads the flag as stored on the attributes; no session or user state takes part in this
        // decision.
        return attributes.isEventEnableAdministrator();
    }
}
