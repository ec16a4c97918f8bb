/*
 * Event always named contentUnit_LB, with the constructor argument used as its hardware name.
 */
package com.torlelia.vi.training.events.hardware;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class ContentUnitEvent extends NamedTrainingEvent {
    public ContentUnitEvent(String name) {
        super("contentUnit_LB", name);
    }
}
