/*
 * Hands out EffortProvider objects. Each get calls the module's newEffortProvider, so no two
 * requests share an instance unless a caller keeps one. Both instance methods lead into the static
 * proxy.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.stats.EffortProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EffortProviderFactory implements Factory<EffortProvider> {
  private final TrainingModule module;

  public EffortProviderFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public EffortProvider get() {
    return provideInstance();
  }

  public EffortProvider provideInstance() {
    return proxyNewEffortProvider(module);
  }

  public static EffortProviderFactory create(TrainingModule module) {
    return new EffortProviderFactory(module);
  }

  /**
   * A null from the module method raises NullPointerException carrying the message below.
   */
  public static EffortProvider proxyNewEffortProvider(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.newEffortProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
