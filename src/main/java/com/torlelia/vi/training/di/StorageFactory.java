/*
 * Supplies the TrainingStorage passed to the TrainingModule constructor, returned unchanged and
 * shared across every get. The same object also backs UserFactory, because the module reads the
 * user from it.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.data.access.TrainingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<TrainingStorage> {
  private final TrainingModule module;

  public StorageFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public TrainingStorage get() {
    return provideInstance();
  }

  public TrainingStorage provideInstance() {
    return proxyGetStorage(module);
  }

  public static StorageFactory create(TrainingModule module) {
    return new StorageFactory(module);
  }

  /**
   * getStorage is package-private, so this call compiles only from within this package.
   */
  public static TrainingStorage proxyGetStorage(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
