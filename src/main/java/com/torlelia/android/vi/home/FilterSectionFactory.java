/*
 * Dagger factory whose get returns a new HomeNavigator built from the current Activity,
 * AppPreferences and UserConfigHelper. Nothing is cached between calls, so two get calls give two
 * navigators.
 */
package com.torlelia.android.vi.home;

import android.app.Activity;

import dagger.internal.Factory;

import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.util.UserConfigHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterSectionFactory implements Factory<HomeNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<AppPreferences> coordinatorProvider;

  private final Provider<UserConfigHelper> settingsProvider;

  public FilterSectionFactory(Provider<Activity> activityProvider,
      Provider<AppPreferences> coordinatorProvider, Provider<UserConfigHelper> settingsProvider) {
    this.activityProvider = activityProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HomeNavigator get() {
    // Providers are resolved in this order: activity, preferences, helper. A provider that throws
    // stops construction before any HomeNavigator is made.
    return new HomeNavigator(activityProvider.get(), coordinatorProvider.get(), settingsProvider.get());
  }

  public static FilterSectionFactory create(Provider<Activity> activityProvider,
      Provider<AppPreferences> coordinatorProvider, Provider<UserConfigHelper> settingsProvider) {
    return new FilterSectionFactory(activityProvider, coordinatorProvider, settingsProvider);
  }
}
