package com.torlelia.vi.training.events.snapshot;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * Carries a snapshot with no hardware name, parent or listener.
 */
public class SnapshotEventA extends NamedTrainingEvent {
    public SnapshotEventA(String name, DataSnapshot snapshot) {
        super(name, snapshot);
    }
}
