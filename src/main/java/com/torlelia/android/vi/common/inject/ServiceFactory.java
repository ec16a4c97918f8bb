/*
 * Supplies the Service binding by delegating to ServiceModule.getService on every get; the same
 * service passed to the module's constructor comes back each time.
 */
package com.torlelia.android.vi.common.inject;

import android.app.Service;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ServiceFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    return proxyProvideService(module);
  }

  public static ServiceFactory create(ServiceModule module) {
    return new ServiceFactory(module);
  }

  /** Proxies {@link ServiceModule#getService()}. */
  public static Service proxyProvideService(ServiceModule instance) {
    // checkNotNull rejects a null service with NullPointerException and this message.
    return checkNotNull(instance.getService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
