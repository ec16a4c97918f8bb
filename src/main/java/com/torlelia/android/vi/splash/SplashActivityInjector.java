/*
 * Hands each injected dependency to a SplashActivity through its setter, one method per
 * dependency. SplashActivityComponent calls them in the order binding, view model, handler,
 * preferences, so the activity receives its binding first.
 */
package com.torlelia.android.vi.splash;

import android.os.Handler;

import com.torlelia.android.vi.binding.SplashActivityBinding;
import com.torlelia.android.vi.preferences.AppPreferences;

public final class SplashActivityInjector {
  public static void injectSplashView(SplashActivity instance, SplashActivityBinding splashView) {
    instance.setBinding(splashView);
  }

  public static void injectPresenter(SplashActivity instance, SplashViewModel presenter) {
    instance.setViewModel(presenter);
  }

  public static void injectHandler(SplashActivity instance, Handler handler) {
    instance.setHandler(handler);
  }

  public static void injectUserSession(SplashActivity instance, AppPreferences userSession) {
    instance.setPreferences(userSession);
  }
}
