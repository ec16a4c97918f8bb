/*
 * Supplies the Context binding from ServiceModule, which returns the Service instance, so the
 * injected Context is that service; it mirrors ContextFactory but reads a service module.
 */
package com.torlelia.android.vi.common.inject;

import android.content.Context;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ServiceContextFactory implements Factory<Context> {
  private final ServiceModule module;

  public ServiceContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ServiceContextFactory create(ServiceModule module) {
    return new ServiceContextFactory(module);
  }

  /** Proxies {@link ServiceModule#getContext()}. */
  public static Context proxyProvideContext(ServiceModule instance) {
    // Null from the module raises NullPointerException here.
    return checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
