package com.torlelia.android.vi.event.validation;

/**
 * Each validator should implement this interface and return:
 * true if it is valid in the current context.
 * false if it is blocked in the current context.
 */
public interface EventValidator {

    boolean validate(EventContext context);

    /**
     * Each validator in this package passes itself to register from its own constructor.
     */
    interface ValidatorRegistry {
        void register(EventValidator validatedEvent);
    }
}
