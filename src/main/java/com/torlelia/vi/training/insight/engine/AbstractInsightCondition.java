/*
 * Reads numeric condition settings for one insight, from the config that the constructor looks up
 * once by id, and gives subclasses the shared storage, config registry, logger and workout store.
 * getInt and getDouble go through getNumber, which goes through getParam, so a missing name is
 * logged at verbose level and becomes zero.
 */
package com.torlelia.vi.training.insight.engine;

import com.google.common.base.Optional;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;

public abstract class AbstractInsightCondition {

    protected final TrainingStorage storage;
    protected final InsightRegistry configs;
    protected final Logger logger;
    protected final WorkoutStore state;
    protected final InsightDefinitions.InsightConfig config;

    public AbstractInsightCondition(String insightId, TrainingStorage storage, InsightRegistry configs, Logger logger, WorkoutStore state) {
        this.storage = storage;
        this.configs = configs;
        this.logger = logger;
        this.state = state;
        // Every getter reads conditionParams from this config, so insightId must name a config the
        // registry can return.
        this.config = configs.getConfig(insightId);
    }

    public int getInt(String name) {
        Optional<Number> result = getNumber(name);
        // An absent parameter reads as 0, the same as a configured zero; use getNumber when the
        // two cases must differ.
        return result.isPresent() ? result.get().intValue() : 0;
    }

    public double getDouble(String name) {
        Optional<Number> result = getNumber(name);
        return result.isPresent() ? result.get().doubleValue() : 0.0;
    }

    public Optional<Number> getNumber(String name) {
        Optional<Object> result = getParam(name);
        // The stored value is cast to Number, so a non-numeric setting throws ClassCastException
        // here.
        return result.isPresent() ? Optional.of((Number) result.get()) :
                Optional.absent();
    }

    public Optional<Object> getParam(String name) {
        if (config.conditionParams.containsKey(name)) {
            return Optional.of(config.conditionParams.get(name));
        } else {
            logger.verbose("INSIGHT", "Could not find expected insight condition " + name);
            return Optional.absent();
        }
    }

    public TrainingStorage getStorage() {
        return storage;
    }
}
