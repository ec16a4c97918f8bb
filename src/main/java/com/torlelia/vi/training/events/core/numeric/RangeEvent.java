/*
 * Null-named event with public mutable minimum and maximum doubles, both zero until assigned.
 */
package com.torlelia.vi.training.events.core.numeric;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class RangeEvent extends NamedTrainingEvent {
    public double minimum;
    public double maximum;

    protected RangeEvent() {
        super(null);
    }
}
