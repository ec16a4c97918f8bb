/*
 * The factory is a single shared instance with no dependencies, yet get() constructs a new
 * WorkoutHelper on every call.
 */
package com.torlelia.android.vi.util;

import dagger.internal.Factory;

public final class WorkoutHelperFactory implements Factory<WorkoutHelper> {
  private static final WorkoutHelperFactory INSTANCE = new WorkoutHelperFactory();

  @Override
  public WorkoutHelper get() {
    return new WorkoutHelper();
  }

  public static WorkoutHelperFactory getInstance() {
    return INSTANCE;
  }
}
