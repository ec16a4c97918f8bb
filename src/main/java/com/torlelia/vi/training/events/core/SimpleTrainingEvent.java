/*
 * Base event with only a name, marked with the UserEvent interface and without parent, listener or
 * snapshot.
 */
package com.torlelia.vi.training.events.core;

import com.torlelia.vi.training.engine.events.UserEvent;

public class SimpleTrainingEvent extends BaseTrainingEvent implements UserEvent {
    public SimpleTrainingEvent(String name) {
        super(name);
    }
}
