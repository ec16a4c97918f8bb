/*
 * Shared singleton provider whose get() and create() each return a new KitFitStorageFactory;
 * getInstance() always returns the same provider object.
 */
package com.torlelia.android.vi.training.storage;

import dagger.internal.Factory;

public final class KitFitStorageFactoryProvider implements Factory<KitFitStorageFactory> {
  private static final KitFitStorageFactoryProvider INSTANCE = new KitFitStorageFactoryProvider();

  @Override
  public KitFitStorageFactory get() {
    return create();
  }

  public KitFitStorageFactory create() {
    return new KitFitStorageFactory();
  }

  public static KitFitStorageFactoryProvider getInstance() {
    return INSTANCE;
  }
}
