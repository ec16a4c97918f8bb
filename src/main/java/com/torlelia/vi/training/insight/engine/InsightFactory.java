/*
 * Builds one TriggeredInsight per Insight and hands each of them the manager, storage, session
 * tracker, both registries, workout store and logger that this factory received.
 */
package com.torlelia.vi.training.insight.engine;

import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;

public class InsightFactory {

    private final InsightManager manager;
    private final TrainingStorage storage;
    private final ActiveTimeTracker session;
    private final InsightRegistry configs;
    private final Logger logger;
    private final WorkoutStore state;

    InsightRegistry2 registry;

    public InsightFactory(InsightManager manager, TrainingStorage storage, ActiveTimeTracker session,
                          InsightRegistry configs, InsightRegistry2 registry, WorkoutStore state, Logger logger) {
        this.manager = manager;
        this.storage = storage;
        this.session = session;
        this.configs = configs;
        this.registry = registry;
        this.state = state;
        this.logger = logger;
    }

    /**
     * Each call constructs a new TriggeredInsight; nothing is cached, so calling twice for the
     * same Insight yields two separate objects.
     */
    public TriggeredInsight create(Insight insight) {
        return new TriggeredInsight(manager, storage, session, configs, logger, insight, registry, state);
    }

}
