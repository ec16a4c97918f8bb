/*
 * Dagger factory that builds a HeartRateZoneEngine from providers for storage, StatsEngine and
 * Logger. Each get() or newInstance() call creates a new engine, and its constructor computes and
 * saves HR zones, so each call can rewrite the stored HR zones.
 */
package com.torlelia.vi.training.zones.engines;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.models.data.access.TrainingStorage;

public final class HeartRateZoneEngineFactory implements dagger.internal.Factory<HeartRateZoneEngine> {
    private final javax.inject.Provider<TrainingStorage> storageProvider;

    /**
     * Supplies the StatsEngine the engine reads heart rate from.
     */
    private final javax.inject.Provider<StatsEngine> heartRateProviderProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    public HeartRateZoneEngineFactory(
            javax.inject.Provider<TrainingStorage> storageProvider,
            javax.inject.Provider<StatsEngine> heartRateProviderProvider,
            javax.inject.Provider<Logger> loggerProvider) {
        this.storageProvider = storageProvider;
        this.heartRateProviderProvider = heartRateProviderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public HeartRateZoneEngine get() {
        return newInstance();
    }

    /**
     * Only wraps the providers; nothing is resolved until get().
     */
    public static HeartRateZoneEngineFactory create(
            javax.inject.Provider<TrainingStorage> storageProvider,
            javax.inject.Provider<StatsEngine> heartRateProviderProvider,
            javax.inject.Provider<Logger> loggerProvider) {
        return new HeartRateZoneEngineFactory(storageProvider, heartRateProviderProvider, loggerProvider);
    }

    /**
     * Pulls a value from each provider at call time, in the engine constructor's parameter order.
     */
    public HeartRateZoneEngine newInstance() {
        return new HeartRateZoneEngine(
                this.storageProvider.get(),
                this.heartRateProviderProvider.get(),
                this.loggerProvider.get());
    }
}
