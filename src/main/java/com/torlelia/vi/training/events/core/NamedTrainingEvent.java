/*
 * Event that stores its own optional hardware name. The constructors mirror the base class
 * combinations of snapshot, parent and listener, and each sets either a given hardware name or
 * null. getHardwareName reports only the stored value, so unlike the base class it never consults
 * the parent, even when one is set.
 */
package com.torlelia.vi.training.events.core;

import com.google.common.base.Optional;
import com.torlelia.vi.training.engine.events.LbEvent;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class NamedTrainingEvent extends BaseTrainingEvent implements LbEvent {
    private final String hardwareName;

    /**
     * A null name is accepted here; the null-named subclasses rely on this form.
     */
    public NamedTrainingEvent(String name) {
        super(name);
        this.hardwareName = null;
    }

    public NamedTrainingEvent(String name, String hardwareName) {
        super(name);
        this.hardwareName = hardwareName;
    }

    public NamedTrainingEvent(String name, DataSnapshot snapshot) {
        super(name, snapshot);
        this.hardwareName = null;
    }

    public NamedTrainingEvent(String name, String hardwareName, DataSnapshot snapshot) {
        super(name, snapshot);
        this.hardwareName = hardwareName;
    }

    public NamedTrainingEvent(String name, String hardwareName, TrainingEvent parent) {
        super(name, parent);
        this.hardwareName = hardwareName;
    }

    public NamedTrainingEvent(String name, TrainingEvent parent) {
        super(name, parent);
        this.hardwareName = null;
    }

    public NamedTrainingEvent(String name, TrainingEventListener listener) {
        super(name, listener);
        this.hardwareName = null;
    }

    public NamedTrainingEvent(String name, TrainingEvent parent, TrainingEventListener listener) {
        super(name, parent, listener);
        this.hardwareName = null;
    }

    /**
     * The callback becomes the base listener, so a null callback fails the base class null check.
     */
    public NamedTrainingEvent(String name, String hardwareName, TrainingEventListener callback) {
        super(name, callback);
        this.hardwareName = hardwareName;
    }

    @Override
    public Optional<String> getHardwareName() {
        return Optional.fromNullable(hardwareName);
    }


}
