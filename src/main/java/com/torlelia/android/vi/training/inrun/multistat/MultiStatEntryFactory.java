/*
 * Supplies InRunStatsGroupFactory instances to the dependency-injection graph: get delegates to
 * createEntry, which asks the stored WorkoutController provider for a controller on every call, so
 * each request builds a new group factory and nothing is cached here.
 */
package com.torlelia.android.vi.training.inrun.multistat;

import com.torlelia.android.vi.training.WorkoutController;

public final class MultiStatEntryFactory implements dagger.internal.Factory<InRunStatsGroupFactory> {
  private final javax.inject.Provider<WorkoutController> sessionProvider;

  @Override
  public InRunStatsGroupFactory get() {
        return createEntry();
    }

  public MultiStatEntryFactory(javax.inject.Provider<WorkoutController> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public InRunStatsGroupFactory createEntry() {
    return new InRunStatsGroupFactory(
        sessionProvider.get());
  }

  public static MultiStatEntryFactory newInstance(
      javax.inject.Provider<WorkoutController> sessionProvider) {
    return new MultiStatEntryFactory(sessionProvider);
  }
}
