/*
 * Dagger Factory whose get and static proxy both route to ActivityModule.getLifecycleOwner; create
 * is the static entry point that builds one factory per module instance.
 */
package com.torlelia.android.vi.common.inject;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Factory for the androidx.lifecycle.LifecycleOwner binding. It returns the activity held by ActivityModule.
 */
public final class LifecycleOwnerFactory implements Factory<androidx.lifecycle.LifecycleOwner> {
  private final ActivityModule module;

  public LifecycleOwnerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public androidx.lifecycle.LifecycleOwner get() {
    return proxyProvideLifecycleOwner(module);
  }

  public static LifecycleOwnerFactory create(ActivityModule module) {
    return new LifecycleOwnerFactory(module);
  }

  /** Proxies {@link ActivityModule#getLifecycleOwner()}. */
  public static androidx.lifecycle.LifecycleOwner proxyProvideLifecycleOwner(ActivityModule instance) {
    // checkNotNull throws NullPointerException with this message when the module yields null, so
    // consumers never receive a null owner.
    return checkNotNull(instance.getLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
