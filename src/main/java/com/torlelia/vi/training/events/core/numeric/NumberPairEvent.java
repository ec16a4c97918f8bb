/*
 * Named event holding two immutable Number references, which may be different numeric types, such
 * as an Integer and a Double.
 */
package com.torlelia.vi.training.events.core.numeric;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class NumberPairEvent extends NamedTrainingEvent {
    public final Number left;
    public final Number right;

    public NumberPairEvent(String name, String hardwareName, Number left, Number right) {
        super(name, hardwareName);
        this.left = left;
        this.right = right;
    }

}
