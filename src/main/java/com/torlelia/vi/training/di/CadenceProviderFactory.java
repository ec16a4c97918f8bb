/*
 * Supplies CadenceProvider objects by calling the module's newCadenceProvider on every get, so
 * each request yields a fresh object. Both get and provideInstance go through the static proxy
 * method, which rejects null.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.stats.CadenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CadenceProviderFactory implements Factory<CadenceProvider> {
  private final TrainingModule module;

  public CadenceProviderFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public CadenceProvider get() {
    return provideInstance();
  }

  public CadenceProvider provideInstance() {
    return proxyNewCadenceProvider(module);
  }

  public static CadenceProviderFactory create(TrainingModule module) {
    return new CadenceProviderFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null.
   */
  public static CadenceProvider proxyNewCadenceProvider(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.newCadenceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
