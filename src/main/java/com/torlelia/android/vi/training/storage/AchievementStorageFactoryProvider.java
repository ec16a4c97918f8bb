/*
 * Supplies AchievementStorageFactory objects for dependency injection through one shared provider
 * instance; every get() or create() call constructs a new factory.
 */
package com.torlelia.android.vi.training.storage;

import dagger.internal.Factory;

public final class AchievementStorageFactoryProvider implements Factory<AchievementStorageFactory> {
  private static final AchievementStorageFactoryProvider INSTANCE = new AchievementStorageFactoryProvider();

  @Override
  public AchievementStorageFactory get() {
    return create();
  }

  public AchievementStorageFactory create() {
    return new AchievementStorageFactory();
  }

  public static AchievementStorageFactoryProvider getInstance() {
    return INSTANCE;
  }
}
