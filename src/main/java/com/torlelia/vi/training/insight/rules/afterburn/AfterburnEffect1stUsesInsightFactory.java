/*
 * Builds AfterburnEffect1stUsesInsight instances from three providers: insight factory, logger and
 * workout store.
 */
package com.torlelia.vi.training.insight.rules.afterburn;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class AfterburnEffect1stUsesInsightFactory implements Factory<AfterburnEffect1stUsesInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WorkoutStore> workoutStoreProvider;

  public AfterburnEffect1stUsesInsightFactory(
      Provider<InsightFactory> insightFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<WorkoutStore> workoutStoreProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.workoutStoreProvider = workoutStoreProvider;
  }

  @Override
  public AfterburnEffect1stUsesInsight get() {
    // Each call resolves all three providers and creates a new insight with its own counter
    // starting at zero. The workout store passed in is the one later queried for the workout
    // stage.
    return new AfterburnEffect1stUsesInsight(insightFactoryProvider.get(), loggerProvider.get(), workoutStoreProvider.get());
  }

  public static AfterburnEffect1stUsesInsightFactory create(
      Provider<InsightFactory> insightFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<WorkoutStore> workoutStoreProvider) {
    // Static convenience that wraps the three providers without resolving them; nothing is built
    // until get() is called.
    return new AfterburnEffect1stUsesInsightFactory(insightFactoryProvider, loggerProvider, workoutStoreProvider);
  }
}
