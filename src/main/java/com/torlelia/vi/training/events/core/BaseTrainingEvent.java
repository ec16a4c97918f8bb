/*
 * Base event that holds a name plus an optional parent event, listener and data snapshot, with
 * parents forming a chain. notifyHandled walks up that chain, and getHardwareName and getQuestion
 * return whatever the parent reports, or absent for an event with no parent. The parent and
 * listener constructors reject null with checkNotNull, so a null parent comes only from the
 * name-only or snapshot forms.
 */
package com.torlelia.vi.training.events.core;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class BaseTrainingEvent implements TrainingEvent {
    private final String name;
    private TrainingEventListener listener;
    private final TrainingEvent parent;
    /**
     * Protected and mutable so subclasses can assign it; only the snapshot constructor sets it
     * here, and it stays null otherwise.
     */
    protected DataSnapshot snapshot;

    public BaseTrainingEvent(String name) {
        this(name, null, null, true);
    }

    public BaseTrainingEvent(String name, DataSnapshot snapshot) {
        this(name, null, null, true);
        this.snapshot = snapshot;
    }

    public BaseTrainingEvent(String name, TrainingEvent parent) {
        this(name, Preconditions.checkNotNull(parent), null, true);
    }

    public BaseTrainingEvent(String name, TrainingEventListener listener) {
        this(name, null, Preconditions.checkNotNull(listener), true);
    }

    public BaseTrainingEvent(String name, TrainingEvent parent, TrainingEventListener listener) {
        this(name, Preconditions.checkNotNull(parent), Preconditions.checkNotNull(listener), true);
    }

    /**
     * Every public constructor funnels here; the extra boolean keeps this signature distinct from
     * the public name, parent and listener constructor.
     */
    private BaseTrainingEvent(String name, TrainingEvent parent, TrainingEventListener listener, boolean internal) {
        this.name = name;
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void notifyHandled() {
        // Ancestors are notified first, so for a chain A to B, calling B.notifyHandled runs A's
        // listener before B's own listener.
        if (parent != null) {
            parent.notifyHandled();
        }

        if (listener != null) {
            listener.onTrainingEventHandled();
        }
    }

    @Override
    public Optional<String> getHardwareName() {
        TrainingEvent parent = this.parent;
        return parent != null ? parent.getHardwareName() : Optional.absent();
    }

    @Override
    public Optional<Question> getQuestion() {
        TrainingEvent parent = this.parent;
        return parent != null ? parent.getQuestion() : Optional.absent();
    }

    @Override
    public Optional<TrainingEvent> getParent() {
        return Optional.fromNullable(parent);
    }

    @Override
    public Optional<DataSnapshot> getSnapshot() {
        return Optional.fromNullable(snapshot);
    }
}
