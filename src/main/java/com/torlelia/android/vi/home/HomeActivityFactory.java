/*
 * Turns the AppCompatActivity from its provider into a HomeActivity through the activity module's
 * provideHomeActivity. Each get fetches the activity again and sends it through the static helper,
 * which throws when the module returns null.
 */
package com.torlelia.android.vi.home;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeActivityFactory implements Factory<HomeActivity> {
  private final HomeActivity.ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public HomeActivityFactory(HomeActivity.ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public HomeActivity get() {
    return provide();
  }

  public HomeActivity provide() {
    return provideHomeActivity(module, activityProvider.get());
  }

  public static HomeActivityFactory create(HomeActivity.ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new HomeActivityFactory(module, activityProvider);
  }

  public static HomeActivity provideHomeActivity(HomeActivity.ActivityModule module,
      AppCompatActivity activity) {
    // The helper is public and static, so code that already holds an activity can use it without
    // going through the provider.
    return Preconditions.checkNotNull(module.provideHomeActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
