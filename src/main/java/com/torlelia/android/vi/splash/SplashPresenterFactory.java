/*
 * Builds a SplashViewModel from twelve providers held as final fields. It resolves each provider
 * only when get() runs and passes the results to the constructor in the order create() received
 * them. Nothing is cached here: every get() asks every provider again and returns a new view
 * model, so any sharing of dependencies depends entirely on the providers supplied.
 * SplashActivityComponent wraps this factory in DoubleCheck, which limits it to one view model per
 * component.
 */
package com.torlelia.android.vi.splash;

import android.os.Handler;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.util.ReferralHelper;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;

public final class SplashPresenterFactory implements Factory<SplashViewModel> {
  private final javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private final javax.inject.Provider<AppPreferences> sessionProvider;

  private final javax.inject.Provider<ApiClient> clientProvider;

  /**
   * Yields a UserHelper; SplashActivityComponent fills it with UserHelperFactory.getInstance().
   */
  private final javax.inject.Provider<UserHelper> preferencesProvider;

  private final javax.inject.Provider<Realm> realmProvider;

  private final javax.inject.Provider<com.google.common.eventbus.EventBus> guavaObjectProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  private final javax.inject.Provider<ConfigFilesUpdater> stateProvider;

  private final javax.inject.Provider<OnboardingManager> setupProvider;

  private final javax.inject.Provider<ViConfig> configProvider;

  /**
   * Yields a ReferralHelper; SplashActivityComponent fills it with SingletonFactory.create().
   */
  private final javax.inject.Provider<ReferralHelper> settingsProvider;

  /**
   * Gives the view model a PermissionListenerFactory rather than a listener; the component's
   * PermissionListenerFactoryProvider makes a new factory on each get().
   */
  private final javax.inject.Provider<PermissionListenerFactory> listenerFactoryProvider;

  public SplashPresenterFactory(
      javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider,
      javax.inject.Provider<AppPreferences> sessionProvider,
      javax.inject.Provider<ApiClient> clientProvider,
      javax.inject.Provider<UserHelper> preferencesProvider,
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> guavaObjectProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<ConfigFilesUpdater> stateProvider,
      javax.inject.Provider<OnboardingManager> setupProvider,
      javax.inject.Provider<ViConfig> configProvider,
      javax.inject.Provider<ReferralHelper> settingsProvider,
      javax.inject.Provider<PermissionListenerFactory> listenerFactoryProvider) {
    // Providers are stored here, not called, so creating this factory does not touch the activity,
    // Realm or API client.
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
    this.guavaObjectProvider = guavaObjectProvider;
    this.handlerProvider = handlerProvider;
    this.stateProvider = stateProvider;
    this.setupProvider = setupProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.listenerFactoryProvider = listenerFactoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are called left to right. If one throws, for example an app-level provider
    // rejecting a null from AppComponent, the later providers are never called and no view model
    // is made.
    return new SplashViewModel(appCompatActivityProvider.get(), sessionProvider.get(), clientProvider.get(), preferencesProvider.get(), realmProvider.get(), guavaObjectProvider.get(), handlerProvider.get(), stateProvider.get(), setupProvider.get(), configProvider.get(), settingsProvider.get(), listenerFactoryProvider.get());
  }

  /**
   * Does no more than the public constructor; SplashActivityComponent calls this form.
   */
  public static SplashPresenterFactory create(
      javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider,
      javax.inject.Provider<AppPreferences> sessionProvider,
      javax.inject.Provider<ApiClient> clientProvider,
      javax.inject.Provider<UserHelper> preferencesProvider,
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> guavaObjectProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<ConfigFilesUpdater> stateProvider,
      javax.inject.Provider<OnboardingManager> setupProvider,
      javax.inject.Provider<ViConfig> configProvider,
      javax.inject.Provider<ReferralHelper> settingsProvider,
      javax.inject.Provider<PermissionListenerFactory> listenerFactoryProvider) {
    return new SplashPresenterFactory(appCompatActivityProvider, sessionProvider, clientProvider, preferencesProvider, realmProvider, guavaObjectProvider, handlerProvider, stateProvider, setupProvider, configProvider, settingsProvider, listenerFactoryProvider);
  }
}
