/*
 * Supplies Guava EventBus objects. Each get calls the module's newHelper, which builds a new
 * default bus, so subscribers registered on one returned bus are not reached through another.
 */
package com.torlelia.vi.training.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExternalObjectFactory implements Factory<com.google.common.eventbus.EventBus> {
  private final TrainingModule module;

  public ExternalObjectFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public com.google.common.eventbus.EventBus get() {
    return provideInstance();
  }

  public com.google.common.eventbus.EventBus provideInstance() {
    return proxyNewHelper(module);
  }

  public static ExternalObjectFactory create(TrainingModule module) {
    return new ExternalObjectFactory(module);
  }

  /**
   * A null from newHelper would throw NullPointerException with this message.
   */
  public static com.google.common.eventbus.EventBus proxyNewHelper(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.newHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
