/*
 * Base event whose hardware name can be a fixed label instead of one taken from a parent.
 */
package com.torlelia.vi.training.events.core;

import com.google.common.base.Optional;
import com.torlelia.vi.training.engine.events.TrainerEvent;

public class LabelledTrainingEvent extends BaseTrainingEvent implements TrainerEvent {
    private final String label;

    public LabelledTrainingEvent(String name, String label) {
        super(name);
        this.label = label;
    }

    public LabelledTrainingEvent(String name, TrainingEvent parent) {
        super(name, parent);
        // With no label, getHardwareName falls back to the parent's hardware name.
        this.label = null;
    }

    @Override
    public Optional<String> getHardwareName() {
        String label = this.label;
        // A label wins over the parent; a label-only event has no parent, so it reports the label
        // or absent.
        return label != null ? Optional.of(label) : super.getHardwareName();
    }
}
