/*
 * Null-named event with a public mutable timestamp, built only through subclasses.
 */
package com.torlelia.vi.training.events.core;

public class TimedEvent extends NamedTrainingEvent {
    public long timestamp;

    protected TimedEvent() {
        super(null);
    }
}
