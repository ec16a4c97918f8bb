package com.torlelia.vi.training.zones.engines;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;

/**
 * Every get() builds a new engine, which recomputes and stores the speed zones and reseeds its
 * window.
 */
public final class SpeedZoneEngineFactory implements b.a.c_2<SpeedZoneEngine> {
    private final javax.a.a_2<TrainingStorage> storageProvider;

    private final javax.a.a_2<StatsEngine> statsSourceProvider;

    private final javax.a.a_2<Logger> loggerProvider;

    /**
     * Its effortEngine config is read once per engine for buffer size, threshold and margin.
     */
    private final javax.a.a_2<EngineDefinitions> engineDefinitionsProvider;

    public SpeedZoneEngineFactory(
            javax.a.a_2<TrainingStorage> storageProvider,
            javax.a.a_2<StatsEngine> statsSourceProvider,
            javax.a.a_2<Logger> loggerProvider,
            javax.a.a_2<EngineDefinitions> engineDefinitionsProvider) {
        this.storageProvider = storageProvider;
        this.statsSourceProvider = statsSourceProvider;
        this.loggerProvider = loggerProvider;
        this.engineDefinitionsProvider = engineDefinitionsProvider;
    }

    @Override
    public SpeedZoneEngine get() {
        return newInstance();
    }

    /**
     * No engine is built until get() or newInstance() is called.
     */
    public static SpeedZoneEngineFactory create(
            javax.a.a_2<TrainingStorage> storageProvider,
            javax.a.a_2<StatsEngine> statsSourceProvider,
            javax.a.a_2<Logger> loggerProvider,
            javax.a.a_2<EngineDefinitions> engineDefinitionsProvider) {
        return new SpeedZoneEngineFactory(
                storageProvider, statsSourceProvider, loggerProvider, engineDefinitionsProvider);
    }

    /**
     * Each provider is asked once per new engine.
     */
    public SpeedZoneEngine newInstance() {
        return new SpeedZoneEngine(
                this.storageProvider.get(),
                this.statsSourceProvider.get(),
                this.loggerProvider.get(),
                this.engineDefinitionsProvider.get());
    }
}
