/*
 * Immutable holder for an event; TrainingEventValidator posts one for each event that passes
 * validation.
 */
package com.torlelia.vi.training.events.core;

public class TrainingEventWrapper {
    private final TrainingEvent event;

    public TrainingEventWrapper(TrainingEvent event) {
        this.event = event;
    }

    public TrainingEvent getEvent() {
        return event;
    }
}
