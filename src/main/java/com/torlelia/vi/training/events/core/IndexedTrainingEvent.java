/*
 * Named event that also carries a hardware name and a public, immutable integer index.
 */
package com.torlelia.vi.training.events.core;

public class IndexedTrainingEvent extends NamedTrainingEvent {
    public final int index;

    public IndexedTrainingEvent(String name, String hardwareName, int index) {
        super(name, hardwareName);
        this.index = index;
    }
}
