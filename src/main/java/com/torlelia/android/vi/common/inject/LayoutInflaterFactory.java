/*
 * Supplies the LayoutInflater binding by calling ActivityModule.getLayoutInflater on every get,
 * which reads the inflater from the module's activity; nothing is kept between calls.
 */
package com.torlelia.android.vi.common.inject;

import android.view.LayoutInflater;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;

  public LayoutInflaterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LayoutInflater get() {
    return proxyProvideLayoutInflater(module);
  }

  public static LayoutInflaterFactory create(ActivityModule module) {
    return new LayoutInflaterFactory(module);
  }

  /** Proxies {@link ActivityModule#getLayoutInflater()}. */
  public static LayoutInflater proxyProvideLayoutInflater(ActivityModule instance) {
    // A null inflater ends in NullPointerException here, while a null activity already fails
    // inside the module before this check.
    return checkNotNull(instance.getLayoutInflater(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
