/*
 * Creates the AccountViewModel for injection from nine providers stored at construction. The
 * constructor and create only keep the providers. get() delegates to createPresenter, which
 * resolves all nine in the AccountViewModel constructor's argument order and builds a new view
 * model. The factory caches nothing, so AccountComponentImpl wraps it in DoubleCheck to get one
 * presenter per component.
 */
package com.torlelia.android.vi.profile.account;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.profile.ProfileViewModel;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory<AccountViewModel> {
  private final Provider<ProfileViewModel> profileProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<UnitFormatter> sessionProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<SignOutManager> settingsProvider;

  private final Provider<ConnectivityManager> connectivityProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<AnalyticsManager> featureProvider;

  /**
   * Holds the UserHelper provider. AccountComponentImpl passes UserHelperFactory.getInstance()
   * here without wrapping it in DoubleCheck.
   */
  private final Provider<UserHelper> analyticsProvider;

  public AccountPresenterFactory(Provider<ProfileViewModel> profileProvider,
      Provider<Activity> activityProvider, Provider<UnitFormatter> sessionProvider,
      Provider<ApiClient> clientProvider,
      Provider<SignOutManager> settingsProvider,
      Provider<ConnectivityManager> connectivityProvider,
      Provider<Realm> realmProvider,
      Provider<AnalyticsManager> featureProvider,
      Provider<UserHelper> analyticsProvider) {
    this.profileProvider = profileProvider;
    this.activityProvider = activityProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.connectivityProvider = connectivityProvider;
    this.realmProvider = realmProvider;
    this.featureProvider = featureProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountViewModel get() {
    // Every call reaches createPresenter, so calling the factory directly, without a caching
    // wrapper, yields a new AccountViewModel each time.
    return createPresenter();
  }

  /**
   * All nine get() calls run before the constructor, so a provider that throws leaves no partly
   * built AccountViewModel.
   */
  public AccountViewModel createPresenter() {
    return new AccountViewModel(profileProvider.get(), activityProvider.get(), sessionProvider.get(), clientProvider.get(), settingsProvider.get(), connectivityProvider.get(), realmProvider.get(), featureProvider.get(), analyticsProvider.get());
  }

  /**
   * Static entry point used by AccountComponentImpl. Its parameters are stored in the same order
   * that createPresenter later resolves them.
   */
  public static AccountPresenterFactory create(
      Provider<ProfileViewModel> profileProvider,
      Provider<Activity> activityProvider, Provider<UnitFormatter> sessionProvider,
      Provider<ApiClient> clientProvider,
      Provider<SignOutManager> settingsProvider,
      Provider<ConnectivityManager> connectivityProvider,
      Provider<Realm> realmProvider,
      Provider<AnalyticsManager> featureProvider,
      Provider<UserHelper> analyticsProvider) {
    return new AccountPresenterFactory(profileProvider, activityProvider, sessionProvider, clientProvider, settingsProvider, connectivityProvider, realmProvider, featureProvider, analyticsProvider);
  }
}
