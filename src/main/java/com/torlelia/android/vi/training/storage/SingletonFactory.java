package com.torlelia.android.vi.training.storage;

import dagger.internal.Factory;

/**
 * Dagger factory for the AutoFactory-generated WorkoutStorageFactory. Only this provider is
 * shared.
 */
public final class SingletonFactory implements Factory<WorkoutStorageFactory> {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  @Override
  public WorkoutStorageFactory get() {
    return create();
  }

  /**
   * Each call builds a new WorkoutStorageFactory.
   */
  public WorkoutStorageFactory create() {
    return new WorkoutStorageFactory();
  }

  public static SingletonFactory getInstance() {
    return INSTANCE;
  }
}
