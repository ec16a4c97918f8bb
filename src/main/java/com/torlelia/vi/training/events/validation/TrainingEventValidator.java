/*
 * Sits between raw training events and their consumers on the event bus. It subscribes to
 * TrainingEvent, runs the registered validators and reposts passing events inside a
 * TrainingEventWrapper, or logs the failure message. The wrapper is not a TrainingEvent, so the
 * reposted object is not delivered back to this subscriber.
 */
package com.torlelia.vi.training.events.validation;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEventWrapper;

import java.util.HashMap;
import java.util.Map;

public class TrainingEventValidator {
    private final Map<String, EventValidator> validators = new HashMap<>();
    private final Logger logger;
    private final EventBus bus;

    public TrainingEventValidator(EventBus bus, Logger logger) {
        this.bus = bus;
        this.logger = logger;
        bus.register(this);
    }

    public void registerValidator(EventValidator validator) {
        // Keyed by toString, so a validator with the same string replaces the earlier one.
        validators.put(validator.toString(), validator);
    }

    /**
     * If not valid, an event will not be rethrown to the bus.
     */
    @Subscribe
    public void onTrainingEvent(TrainingEvent event) {
        boolean valid = true;
        String message = "";
        // Stops at the first failure; HashMap iteration order is unspecified, so when several
        // validators fail, which message gets logged is not fixed.
        for (EventValidator validator : validators.values()) {
            if (!validator.isValid(event)) {
                valid = false;
                message = validator.getMessage();
                break;
            }
        }

        if (valid) {
            bus.post(new TrainingEventWrapper(event));
        } else {
            logger.warn("TrainingEventValidator", message);
        }
    }

}
