/*
 * Supplies the splash screen's binding by handing the injected LayoutInflater to the activity
 * module's inflate(), and rejects a null result with a NullPointerException.
 */
package com.torlelia.android.vi.splash;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SplashActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashViewFactory implements Factory<SplashActivityBinding> {
  private final SplashActivity.SplashBindingFactory activityModule;

  private final javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

  public SplashViewFactory(SplashActivity.SplashBindingFactory activityModule,
      javax.inject.Provider<LayoutInflater> layoutInflaterProvider) {
    this.activityModule = activityModule;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public SplashActivityBinding get() {
    // Fetches the inflater anew on each call; SplashActivityComponent wraps this factory in
    // DoubleCheck, so inflation runs once per component.
    return provideSplashView(activityModule, layoutInflaterProvider.get());
  }

  public static SplashViewFactory create(SplashActivity.SplashBindingFactory activityModule,
      javax.inject.Provider<LayoutInflater> layoutInflaterProvider) {
    return new SplashViewFactory(activityModule, layoutInflaterProvider);
  }

  public static SplashActivityBinding provideSplashView(SplashActivity.SplashBindingFactory instance,
      LayoutInflater inflater) {
    // A null from inflate() fails here with the @Provides message instead of reaching the activity
    // as a missing binding.
    SplashActivityBinding splashView = instance.inflate(inflater);
    return Preconditions.checkNotNull(splashView, "Cannot return null from a non-@Nullable @Provides method");
  }
}
