package com.torlelia.vi.training.events.core;

/**
 * An event with only a name: no parent, listener or snapshot.
 */
public class SimpleTrainingEvent extends BaseTrainingEvent {
    public SimpleTrainingEvent(String name) {
        super(name);
    }
}
