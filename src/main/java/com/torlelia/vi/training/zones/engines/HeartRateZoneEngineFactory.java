package com.torlelia.vi.training.zones.engines;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.models.data.access.TrainingStorage;

/**
 * Every get() builds a new engine, and each new engine computes and saves HR zones again.
 */
public final class HeartRateZoneEngineFactory implements b.a.c_2<HeartRateZoneEngine> {
    private final javax.a.a_2<TrainingStorage> storageProvider;

    /**
     * Supplies the StatsEngine that the engine reads heart rate from.
     */
    private final javax.a.a_2<StatsEngine> heartRateProviderProvider;

    private final javax.a.a_2<Logger> loggerProvider;

    public HeartRateZoneEngineFactory(
            javax.a.a_2<TrainingStorage> storageProvider,
            javax.a.a_2<StatsEngine> heartRateProviderProvider,
            javax.a.a_2<Logger> loggerProvider) {
        this.storageProvider = storageProvider;
        this.heartRateProviderProvider = heartRateProviderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public HeartRateZoneEngine get() {
        return newInstance();
    }

    public static HeartRateZoneEngineFactory create(
            javax.a.a_2<TrainingStorage> storageProvider,
            javax.a.a_2<StatsEngine> heartRateProviderProvider,
            javax.a.a_2<Logger> loggerProvider) {
        return new HeartRateZoneEngineFactory(storageProvider, heartRateProviderProvider, loggerProvider);
    }

    /**
     * Each provider is asked once per new engine.
     */
    public HeartRateZoneEngine newInstance() {
        return new HeartRateZoneEngine(
                this.storageProvider.get(),
                this.heartRateProviderProvider.get(),
                this.loggerProvider.get());
    }
}
