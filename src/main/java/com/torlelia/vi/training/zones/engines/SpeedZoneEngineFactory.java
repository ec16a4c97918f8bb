/*
 * Dagger factory that builds a SpeedZoneEngine from providers for storage, StatsEngine, Logger and
 * EngineDefinitions. Each get() or newInstance() call creates a new engine, whose constructor
 * computes the speed zones and may save them, so repeated calls rebuild and can rewrite the stored
 * speed zones.
 */
package com.torlelia.vi.training.zones.engines;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;

public final class SpeedZoneEngineFactory implements dagger.internal.Factory<SpeedZoneEngine> {
    private final javax.inject.Provider<TrainingStorage> storageProvider;

    private final javax.inject.Provider<StatsEngine> statsSourceProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * Supplies the definitions whose effortEngine section sets the zone margin, buffer size and
     * frequency threshold.
     */
    private final javax.inject.Provider<EngineDefinitions> engineDefinitionsProvider;

    public SpeedZoneEngineFactory(
            javax.inject.Provider<TrainingStorage> storageProvider,
            javax.inject.Provider<StatsEngine> statsSourceProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<EngineDefinitions> engineDefinitionsProvider) {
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
     * Static entry point that only stores the four providers; no provider is queried until get().
     */
    public static SpeedZoneEngineFactory create(
            javax.inject.Provider<TrainingStorage> storageProvider,
            javax.inject.Provider<StatsEngine> statsSourceProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<EngineDefinitions> engineDefinitionsProvider) {
        return new SpeedZoneEngineFactory(
                storageProvider, statsSourceProvider, loggerProvider, engineDefinitionsProvider);
    }

    /**
     * Resolves every provider on each call, in the order the engine constructor takes them.
     */
    public SpeedZoneEngine newInstance() {
        return new SpeedZoneEngine(
                this.storageProvider.get(),
                this.statsSourceProvider.get(),
                this.loggerProvider.get(),
                this.engineDefinitionsProvider.get());
    }
}
