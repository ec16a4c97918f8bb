/*
 * Dagger Factory that supplies the Activity binding by delegating to ActivityModule on every get
 * call; nothing is cached here, so each call reads the module again.
 */
package com.torlelia.android.vi.common.inject;

import android.app.Activity;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyProvideActivity(module);
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#getActivity()}. */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
