/*
 * Dagger factory that builds an ImprovedWeeklyDistanceInsight from providers of the InsightFactory
 * context, a SessionConfig and a Logger.
 */
package com.torlelia.vi.training.insight.progress;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class ImprovedWeeklyDistanceFactory implements dagger.internal.Factory<ImprovedWeeklyDistanceInsight> {
    private final Provider<InsightFactory> contextProvider;
    private final Provider<SessionConfig> dataSourceProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * The SessionConfig provider arrives as sessionProvider and is kept as dataSourceProvider; its
     * value becomes the insight's dataSource argument.
     */
    public ImprovedWeeklyDistanceFactory(Provider<InsightFactory> contextProvider, Provider<SessionConfig> sessionProvider, Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.dataSourceProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Every call creates a new insight, and that insight loads weekly distances and sets its
     * validity in its constructor.
     */
    @Override
    public ImprovedWeeklyDistanceInsight get() {
        return new ImprovedWeeklyDistanceInsight(contextProvider.get(), dataSourceProvider.get(), loggerProvider.get());
    }

    public static ImprovedWeeklyDistanceFactory create(Provider<InsightFactory> contextProvider, Provider<SessionConfig> sessionProvider, Provider<Logger> loggerProvider) {
        return new ImprovedWeeklyDistanceFactory(contextProvider, sessionProvider, loggerProvider);
    }
}
