/*
 * Supplies the Logger that was passed to the TrainingModule constructor, returning that same
 * instance on every get through the static proxy.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Logger> {
  private final TrainingModule module;

  public HandlerFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideInstance();
  }

  public Logger provideInstance() {
    return proxyGetHandler(module);
  }

  public static HandlerFactory create(TrainingModule module) {
    return new HandlerFactory(module);
  }

  /**
   * A null Logger given to the module is only detected here, when a Logger is requested, as a
   * NullPointerException.
   */
  public static Logger proxyGetHandler(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
