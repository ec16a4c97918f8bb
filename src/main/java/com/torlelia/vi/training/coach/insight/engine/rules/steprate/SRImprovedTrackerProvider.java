/*
 * Dagger factory for SRImprovedTracker, passing on the TrainingStorage, InsightRegistry, Logger
 * and WorkoutStore that its four providers supply.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.InsightRegistry;
import com.torlelia.vi.training.models.data.access.TrainingStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SRImprovedTrackerProvider implements Factory<SRImprovedTracker> {
  private final Provider<TrainingStorage> contextProvider;

  private final Provider<InsightRegistry> insightProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WorkoutStore> contextProviderOpt;

  public SRImprovedTrackerProvider(
      Provider<TrainingStorage> contextProvider,
      Provider<InsightRegistry> insightProvider,
      Provider<Logger> loggerProvider,
      Provider<WorkoutStore> contextProviderOpt) {
    this.contextProvider = contextProvider;
    this.insightProvider = insightProvider;
    this.loggerProvider = loggerProvider;
    this.contextProviderOpt = contextProviderOpt;
  }

  @Override
  public SRImprovedTracker get() {
    // Each call builds a new tracker whose constructor reads config and runs refresh, summing
    // stored workout durations and querying the baseline. Trackers from different calls are
    // separate objects, so invalidation in one does not reach another.
    return new SRImprovedTracker(
        contextProvider.get(),
        insightProvider.get(),
        loggerProvider.get(),
        contextProviderOpt.get());
  }

  /**
   * Static counterpart to the constructor, taking the same four providers in the same order.
   */
  public static SRImprovedTrackerProvider create(
      Provider<TrainingStorage> contextProvider,
      Provider<InsightRegistry> insightProvider,
      Provider<Logger> loggerProvider,
      Provider<WorkoutStore> contextProviderOpt) {
    return new SRImprovedTrackerProvider(
        contextProvider, insightProvider, loggerProvider, contextProviderOpt);
  }
}
