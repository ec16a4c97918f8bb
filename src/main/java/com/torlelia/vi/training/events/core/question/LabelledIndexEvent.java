/*
 * Named event carrying a hardware name and an immutable integer index, both set at construction.
 */
package com.torlelia.vi.training.events.core.question;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class LabelledIndexEvent extends NamedTrainingEvent {
    public final int index;

    public LabelledIndexEvent(String name, String hardwareName, int index) {
        super(name, hardwareName);
        this.index = index;
    }
}
