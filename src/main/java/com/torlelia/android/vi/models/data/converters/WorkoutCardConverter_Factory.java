/*
 * A Dagger factory for WorkoutCardConverter. get and newInstance each construct a new converter,
 * while create always returns one shared factory instance.
 */
package com.torlelia.android.vi.models.data.converters;

import dagger.internal.Factory;

public final class WorkoutCardConverter_Factory implements Factory<WorkoutCardConverter> {
  private static final WorkoutCardConverter_Factory INSTANCE = new WorkoutCardConverter_Factory();

  @Override
  public WorkoutCardConverter get() {
    return new WorkoutCardConverter();
  }

  public static WorkoutCardConverter_Factory create() {
    return INSTANCE;
  }

  public static WorkoutCardConverter newInstance() {
    return new WorkoutCardConverter();
  }
}
