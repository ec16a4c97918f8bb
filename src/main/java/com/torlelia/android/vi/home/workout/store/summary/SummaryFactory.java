/*
 * A dependency-free factory kept as a single static INSTANCE. Each get returns a new
 * WorkoutSummaryStore, so any sharing has to come from wrapping this factory, for example with
 * DoubleCheck.
 */
package com.torlelia.android.vi.home.workout.store.summary;

import dagger.internal.Factory;

public final class SummaryFactory implements Factory<WorkoutSummaryStore> {
  private static final SummaryFactory INSTANCE = new SummaryFactory();

  @Override
  public WorkoutSummaryStore get() {
    return new WorkoutSummaryStore();
  }

  public static SummaryFactory create() {
    return INSTANCE;
  }
}
