/*
 * Exposes SystemServices.getContext as a Context binding, asking SystemServices again on each
 * get().
 */
package com.torlelia.android.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final SystemServices systemServices;

  public ProvideContextFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public Context get() {
    return provideContext(systemServices);
  }

  public static ProvideContextFactory create(SystemServices systemServices) {
    return new ProvideContextFactory(systemServices);
  }

  /**
   * Any null from getContext is rejected with a NullPointerException, so a Context obtained
   * through this method is never null.
   */
  public static Context provideContext(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
