/*
 * Supplies HeartRateProvider objects by delegating to the module's newHeartRateProvider on each
 * get, so every request builds a separate provider. Calling get, provideInstance or the static
 * proxy all ends in that same module call.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.stats.HeartRateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeartRateProviderFactory implements Factory<HeartRateProvider> {
  private final TrainingModule module;

  public HeartRateProviderFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public HeartRateProvider get() {
    return provideInstance();
  }

  public HeartRateProvider provideInstance() {
    return proxyNewHeartRateProvider(module);
  }

  public static HeartRateProviderFactory create(TrainingModule module) {
    return new HeartRateProviderFactory(module);
  }

  /**
   * Rejects a null return with NullPointerException and the given message.
   */
  public static HeartRateProvider proxyNewHeartRateProvider(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.newHeartRateProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
