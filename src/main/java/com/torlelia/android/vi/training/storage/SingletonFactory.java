package com.torlelia.android.vi.training.storage;

import dagger.internal.Factory;

/**
 * Dagger factory for the AutoFactory-generated RealmWorkoutStorageFactory. Only this provider is
 * shared.
 */
public final class SingletonFactory implements Factory<RealmWorkoutStorageFactory> {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  @Override
  public RealmWorkoutStorageFactory get() {
    return create();
  }

  /**
   * Each call builds a new RealmWorkoutStorageFactory.
   */
  public RealmWorkoutStorageFactory create() {
    return new RealmWorkoutStorageFactory();
  }

  public static SingletonFactory getInstance() {
    return INSTANCE;
  }
}
