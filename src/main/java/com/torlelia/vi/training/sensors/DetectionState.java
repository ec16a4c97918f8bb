/*
 * Immutable pair of a TrainingEvent and a flag saying whether it is active.
 */
package com.torlelia.vi.training.sensors;

import com.torlelia.vi.training.events.core.TrainingEvent;

public class DetectionState {
    public final TrainingEvent state;
    public final boolean active;

    public DetectionState(TrainingEvent state, boolean active) {
        this.state = state;
        this.active = active;
    }
}
