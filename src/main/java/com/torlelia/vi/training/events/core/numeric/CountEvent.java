/*
 * Null-named event with a public mutable count, constructible only from subclasses or its package.
 */
package com.torlelia.vi.training.events.core.numeric;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class CountEvent extends NamedTrainingEvent {
    public int count;

    protected CountEvent() {
        super(null);
    }
}
