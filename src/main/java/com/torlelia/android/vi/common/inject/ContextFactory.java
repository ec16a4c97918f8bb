/*
 * Supplies the Context binding from ActivityModule, which returns the activity itself, so the
 * injected Context is the activity rather than an application context.
 */
package com.torlelia.android.vi.common.inject;

import android.content.Context;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }

  /** Proxies {@link ActivityModule#getContext()}. */
  public static Context proxyProvideContext(ActivityModule instance) {
    // Fails with NullPointerException if the module was built with a null activity.
    return checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
