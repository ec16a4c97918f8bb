/*
 * Exposes the module's Context as an injectable binding, asking the ServiceModule for it on each
 * get() and refusing a null result.
 */
package com.torlelia.android.vi.di2;

import android.content.Context;

import com.torlelia.android.vi.di2.UserService.ServiceModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ServiceModule module;

  public ContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyGetContext(module);
  }

  public static ContextFactory create(ServiceModule module) {
    return new ContextFactory(module);
  }

  /** Proxies {@link ServiceModule#getContext()}. */
  public static Context proxyGetContext(ServiceModule instance) {
    // No Context is created here; whatever getContext() returns is passed through, and null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
