/*
 * Named event carrying a hardware name and an immutable integer index, both fixed at construction.
 */
package com.torlelia.vi.training.events.core.numeric;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class IndexedValueEvent extends NamedTrainingEvent {
    public final int index;

    public IndexedValueEvent(String name, String hardwareName, int index) {
        super(name, hardwareName);
        this.index = index;
    }
}
