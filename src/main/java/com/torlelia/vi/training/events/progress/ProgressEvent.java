/*
 * A named training event carrying a data snapshot; it only passes both to NamedTrainingEvent
 * unchanged.
 */
package com.torlelia.vi.training.events.progress;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class ProgressEvent extends NamedTrainingEvent {
    public ProgressEvent(String name, DataSnapshot snapshot) {
        super(name, snapshot);
    }
}
