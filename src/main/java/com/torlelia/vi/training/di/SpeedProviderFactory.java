/*
 * Supplies SpeedProvider objects, building a new one through the module's newSpeedProvider on
 * every get. get, provideInstance and the static proxy form one chain that ends in that call.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.stats.SpeedProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpeedProviderFactory implements Factory<SpeedProvider> {
  private final TrainingModule module;

  public SpeedProviderFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public SpeedProvider get() {
    return provideInstance();
  }

  public SpeedProvider provideInstance() {
    return proxyNewSpeedProvider(module);
  }

  public static SpeedProviderFactory create(TrainingModule module) {
    return new SpeedProviderFactory(module);
  }

  /**
   * A null result is turned into NullPointerException with the message shown.
   */
  public static SpeedProvider proxyNewSpeedProvider(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.newSpeedProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
