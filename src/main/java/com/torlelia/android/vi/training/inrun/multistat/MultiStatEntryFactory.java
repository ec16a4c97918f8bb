package com.torlelia.android.vi.training.inrun.multistat;

import com.torlelia.android.vi.training.WorkoutController;

/**
 * Builds a new InRunStatsGroupFactory on every get() or createEntry() call, fetching the
 * WorkoutController from sessionProvider each time.
 */
public final class MultiStatEntryFactory implements b.a.c_2<InRunStatsGroupFactory> {
  private final javax.a.a_2<WorkoutController> sessionProvider;

  @Override
  public Object get() {
        return createEntry();
    }

  public MultiStatEntryFactory(javax.a.a_2<WorkoutController> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public InRunStatsGroupFactory createEntry() {
    return new InRunStatsGroupFactory(
        sessionProvider.get());
  }

  public static MultiStatEntryFactory newInstance(
      javax.a.a_2<WorkoutController> sessionProvider) {
    return new MultiStatEntryFactory(sessionProvider);
  }
}
