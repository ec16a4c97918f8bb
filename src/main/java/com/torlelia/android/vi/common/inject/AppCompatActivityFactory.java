/*
 * Dagger Factory for the AppCompatActivity binding; get and the static proxy both call
 * ActivityModule.getAppCompatActivity, so the result is the activity passed to the module's
 * constructor.
 */
package com.torlelia.android.vi.common.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class AppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public AppCompatActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return proxyProvideAppCompatActivity(module);
  }

  public static AppCompatActivityFactory create(ActivityModule module) {
    return new AppCompatActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#getAppCompatActivity()}. */
  public static AppCompatActivity proxyProvideAppCompatActivity(ActivityModule instance) {
    // A null activity in the module fails here with NullPointerException instead of being
    // injected.
    return checkNotNull(instance.getAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
