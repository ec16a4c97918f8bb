/*
 * Builds a SettingsNavigator from six providers, resolving each one only when a navigator is
 * requested. get and provide are equivalent, and create is a static shortcut for the constructor,
 * so nothing is resolved at construction time.
 */
package com.torlelia.android.vi.settings;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.binding.SettingsActivityBinding;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class SettingsNavigatorFactory implements Factory<SettingsNavigator> {
  /**
   * All six providers are final and stored unchecked; a null one fails only when provide calls it.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<SettingsActivityBinding> bindingProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<AppPreferences> urlsProvider;

  private final Provider<AnalyticsManager> loggerProvider;

  private final Provider<Realm> realmProvider;

  @Override
  public SettingsNavigator get() {
    return provide();
  }

  public SettingsNavigatorFactory(
      Provider<Activity> activityProvider,
      Provider<SettingsActivityBinding> bindingProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<AppPreferences> urlsProvider,
      Provider<AnalyticsManager> loggerProvider,
      Provider<Realm> realmProvider) {
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.urlsProvider = urlsProvider;
    this.loggerProvider = loggerProvider;
    this.realmProvider = realmProvider;
  }

  public SettingsNavigator provide() {
    // Every call fetches all six values afresh and passes them in the constructor's order, so each
    // get yields a new navigator that will close the Realm it received.
    return new SettingsNavigator(
        activityProvider.get(),
        bindingProvider.get(),
        fragmentManagerProvider.get(),
        urlsProvider.get(),
        loggerProvider.get(),
        realmProvider.get()
    );
  }

  public static SettingsNavigatorFactory create(
      Provider<Activity> activityProvider,
      Provider<SettingsActivityBinding> bindingProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<AppPreferences> urlsProvider,
      Provider<AnalyticsManager> loggerProvider,
      Provider<Realm> realmProvider) {
    // Arguments go straight through in the same order.
    return new SettingsNavigatorFactory(
      activityProvider,
      bindingProvider,
      fragmentManagerProvider,
      urlsProvider,
      loggerProvider,
      realmProvider);
  }
}
