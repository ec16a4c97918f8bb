/*
 * Builds a Handler by resolving a Looper from its provider and passing it to
 * SystemServices.createHandler. The Looper provider, not this class, decides which thread's Looper
 * is used.
 */
package com.torlelia.android.component;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHandlerFactory implements Factory<Handler> {
  private final SystemServices systemServices;

  private final Provider<Looper> looperProvider;

  public ProvideHandlerFactory(SystemServices systemServices, Provider<Looper> looperProvider) {
    this.systemServices = systemServices;
    this.looperProvider = looperProvider;
  }

  @Override
  public Handler get() {
    // The Looper is resolved on each call, before createHandler runs.
    return provideHandler(systemServices, looperProvider.get());
  }

  public static ProvideHandlerFactory create(SystemServices systemServices,
      Provider<Looper> looperProvider) {
    return new ProvideHandlerFactory(systemServices, looperProvider);
  }

  /**
   * A null Handler from createHandler raises NullPointerException with the fixed message.
   */
  public static Handler provideHandler(SystemServices instance, Looper looper) {
    return Preconditions.checkNotNull(instance.createHandler(looper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
