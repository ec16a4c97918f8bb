/*
 * Exposes the ServiceModule's Handler as an injectable binding, asking the module for it on each
 * get() and refusing a null result.
 */
package com.torlelia.android.vi.di2;

import android.os.Handler;

import com.torlelia.android.vi.di2.UserService.ServiceModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final ServiceModule module;

  public HandlerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return proxyGetHandler(module);
  }

  public static HandlerFactory create(ServiceModule module) {
    return new HandlerFactory(module);
  }

  /** Proxies {@link ServiceModule#getHandler()}. */
  public static Handler proxyGetHandler(ServiceModule instance) {
    // No Handler is created here; whatever getHandler() returns is passed through, and null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
