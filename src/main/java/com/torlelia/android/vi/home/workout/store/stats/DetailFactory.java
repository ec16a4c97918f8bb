/*
 * Builds a WorkoutStatsStore around a WorkoutSummaryStore taken from the held provider, creating a
 * new stats store on each get call.
 */
package com.torlelia.android.vi.home.workout.store.stats;

import dagger.internal.Factory;

import com.torlelia.android.vi.home.workout.store.summary.WorkoutSummaryStore;

import javax.inject.Provider;

public final class DetailFactory implements Factory<WorkoutStatsStore> {
  private final Provider<WorkoutSummaryStore> summaryStoreProvider;

  public DetailFactory(Provider<WorkoutSummaryStore> summaryStoreProvider) {
    this.summaryStoreProvider = summaryStoreProvider;
  }

  @Override
  public WorkoutStatsStore get() {
    // The summary store is resolved when each stats store is built, rather than being kept as a
    // provider.
    return new WorkoutStatsStore(summaryStoreProvider.get());
  }

  public static DetailFactory create(Provider<WorkoutSummaryStore> summaryStoreProvider) {
    return new DetailFactory(summaryStoreProvider);
  }
}
