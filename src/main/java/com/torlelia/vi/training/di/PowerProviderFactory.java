/*
 * Supplies PowerProvider objects. Every get reaches the module's newPowerProvider through the
 * static proxy, so each caller receives its own newly built provider rather than a shared one.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.stats.PowerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PowerProviderFactory implements Factory<PowerProvider> {
  private final TrainingModule module;

  public PowerProviderFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public PowerProvider get() {
    return provideInstance();
  }

  public PowerProvider provideInstance() {
    return proxyNewPowerProvider(module);
  }

  public static PowerProviderFactory create(TrainingModule module) {
    return new PowerProviderFactory(module);
  }

  /**
   * Fails with NullPointerException if the module method returns null.
   */
  public static PowerProvider proxyNewPowerProvider(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.newPowerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
