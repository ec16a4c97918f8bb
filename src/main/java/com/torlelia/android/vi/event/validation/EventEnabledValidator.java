/*
 * Rejects an event whose attributes mark it as not enabled. It depends only on the attributes and
 * registers itself with the registry when constructed.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;

/**
 * Blocked if eventEnable is set to false
 */
public class EventEnabledValidator implements EventValidator {

    public EventEnabledValidator(ValidatorRegistry validatorRegistry) {
        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (!isEventEnabled(context.attributes)) {
            AppLogger.debug(EventEnabledValidator.class.getSimpleName(),
                    "Event is not valid: eventEnabled: false");
            return false;
        }
        return true;
    }

    private boolean isEventEnabled(EventCondition.Attributes attributes) {
        // A pure attribute lookup; it is independent of the separate administrator enable flag
        // checked elsewhere.
        return attributes.isEventEnable();
    }
}
