/*
 * Provides WorkoutAchievementStorageFactory instances for dependency injection. The provider
 * itself is a static singleton returned by getInstance(), and get() forwards to create(), which
 * returns a new factory each time.
 */
package com.torlelia.android.vi.training.storage;

import dagger.internal.Factory;

public final class WorkoutAchievementStorageFactoryProvider implements Factory<WorkoutAchievementStorageFactory> {
  private static final WorkoutAchievementStorageFactoryProvider INSTANCE = new WorkoutAchievementStorageFactoryProvider();

  @Override
  public WorkoutAchievementStorageFactory get() {
    return create();
  }

  public WorkoutAchievementStorageFactory create() {
    return new WorkoutAchievementStorageFactory();
  }

  public static WorkoutAchievementStorageFactoryProvider getInstance() {
    return INSTANCE;
  }
}
