/*
 * Dagger factory that builds an ImprovedRunDistanceInsight from three providers: the
 * InsightFactory context, the Logger and the WorkoutStore.
 */
package com.torlelia.vi.training.insight.progress;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class ImprovedRunDistanceFactory implements dagger.internal.Factory<ImprovedRunDistanceInsight> {
    private final Provider<InsightFactory> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<WorkoutStore> sessionProvider;

    public ImprovedRunDistanceFactory(Provider<InsightFactory> contextProvider, Provider<Logger> loggerProvider, Provider<WorkoutStore> sessionProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Each call asks every provider for a value and constructs a new insight, so the insight's
     * constructor work of reading options and setting validity runs again on every get().
     */
    @Override
    public ImprovedRunDistanceInsight get() {
        return new ImprovedRunDistanceInsight(contextProvider.get(), loggerProvider.get(), sessionProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers; no provider is queried until get()
     * is called.
     */
    public static ImprovedRunDistanceFactory create(Provider<InsightFactory> contextProvider, Provider<Logger> loggerProvider, Provider<WorkoutStore> sessionProvider) {
        return new ImprovedRunDistanceFactory(contextProvider, loggerProvider, sessionProvider);
    }
}
