/*
 * Dagger factory for DaysSinceLastRun. get() resolves the prompt factory immediately but passes
 * the Realm provider itself through, so the metric opens a new Realm on each evaluation instead of
 * holding one.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class DaysSinceLastRunFactory implements Factory<DaysSinceLastRun> {
    private final Provider<PromptFactory> registryProvider;

    private final Provider<Realm> realmProvider;

    public DaysSinceLastRunFactory(Provider<PromptFactory> registryProvider, Provider<Realm> realmProvider) {
        this.registryProvider = registryProvider;
        this.realmProvider = realmProvider;
    }

    @Override
    public DaysSinceLastRun get() {
        return new DaysSinceLastRun(registryProvider.get(), realmProvider);
    }

    /**
     * Static entry point that stores the providers without resolving either.
     */
    public static DaysSinceLastRunFactory create(Provider<PromptFactory> registryProvider, Provider<Realm> realmProvider) {
        return new DaysSinceLastRunFactory(registryProvider, realmProvider);
    }
}
