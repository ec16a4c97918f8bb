/*
 * Builds WeekCalInsight instances from an insight-factory provider and a session-config provider.
 */
package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class WeekCalInsightFactory implements Factory<WeekCalInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  private final Provider<SessionConfig> sessionConfigProvider;

  public WeekCalInsightFactory(
      Provider<InsightFactory> insightFactoryProvider,
      Provider<SessionConfig> sessionConfigProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.sessionConfigProvider = sessionConfigProvider;
  }

  @Override
  public WeekCalInsight get() {
    // Each call resolves both providers and creates a new insight. Its constructor evaluates
    // workout history at once, so the session index must already be set when get() runs.
    return new WeekCalInsight(insightFactoryProvider.get(), sessionConfigProvider.get());
  }

  public static WeekCalInsightFactory create(
      Provider<InsightFactory> insightFactoryProvider,
      Provider<SessionConfig> sessionConfigProvider) {
    // Static convenience that wraps the providers without resolving them.
    return new WeekCalInsightFactory(insightFactoryProvider, sessionConfigProvider);
  }
}
