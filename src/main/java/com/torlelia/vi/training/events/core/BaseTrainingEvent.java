package com.torlelia.vi.training.events.core;

import com.google.common.base.j;
import com.google.common.base.m;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * The hardware name and question come from the parent chain unless a subclass overrides them.
 */
public class BaseTrainingEvent implements TrainingEvent {
    private final String name;
    private TrainingEventListener listener;
    private final TrainingEvent parent;
    protected DataSnapshot snapshot;

    public BaseTrainingEvent(String name) {
        this(name, null, null, true);
    }

    /**
     * snapshot is not final, so it can be set after delegating to the shared constructor.
     */
    public BaseTrainingEvent(String name, DataSnapshot snapshot) {
        this(name, null, null, true);
        this.snapshot = snapshot;
    }

    public BaseTrainingEvent(String name, TrainingEvent parent) {
        this(name, m.a(parent), null, true);
    }

    public BaseTrainingEvent(String name, TrainingEventListener listener) {
        this(name, null, m.a(listener), true);
    }

    public BaseTrainingEvent(String name, TrainingEvent parent, TrainingEventListener listener) {
        this(name, m.a(parent), m.a(listener), true);
    }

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
        // The parent chain is notified before this event's own listener.
        if (parent != null) {
            parent.notifyHandled();
        }

        if (listener != null) {
            listener.onTrainingEventHandled();
        }
    }

    @Override
    public j<String> getHardwareName() {
        TrainingEvent parent = this.parent;
        return parent != null ? parent.getHardwareName() : j.e();
    }

    @Override
    public j<Question> getQuestion() {
        TrainingEvent parent = this.parent;
        return parent != null ? parent.getQuestion() : j.e();
    }

    @Override
    public j<TrainingEvent> getParent() {
        // getParent is the only view of the stored parent; there is no setter.
        return j.c(parent);
    }

    @Override
    public j<DataSnapshot> getSnapshot() {
        return j.c(snapshot);
    }
}
