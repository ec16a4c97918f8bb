/*
 * Wraps one TrainingEvent in a public final field set at construction.
 */
package com.torlelia.vi.training.sensors;

import com.torlelia.vi.training.events.core.TrainingEvent;

public class SourceWrapper{
    public final TrainingEvent source;

    public SourceWrapper(TrainingEvent source) {
        this.source = source;
    }
}
