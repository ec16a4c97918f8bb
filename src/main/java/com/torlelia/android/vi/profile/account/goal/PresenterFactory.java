/*
 * Builds FitnessGoalViewModel instances from four providers: Realm, AnalyticsManager, UserHelper
 * and ResultFactory, in that constructor order. create() just wraps the constructor, and the
 * component passes the result through DoubleCheck, so construction runs once per component.
 */
package com.torlelia.android.vi.profile.account.goal;

import dagger.internal.Factory;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.results.factory.ResultFactory;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<FitnessGoalViewModel> {
  private final Provider<Realm> realmProvider;

  private final Provider<AnalyticsManager> configProvider;

  private final Provider<UserHelper> settingsProvider;

  private final Provider<ResultFactory> sessionProvider;

  public PresenterFactory(Provider<Realm> realmProvider, Provider<AnalyticsManager> configProvider, Provider<UserHelper> settingsProvider, Provider<ResultFactory> sessionProvider) {
    this.realmProvider = realmProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FitnessGoalViewModel get() {
    // Every get() pulls a fresh value from each provider, left to right, and constructs a new view
    // model; if any provider throws, no view model is built.
    return new FitnessGoalViewModel(realmProvider.get(), configProvider.get(), settingsProvider.get(), sessionProvider.get());
  }

  public static PresenterFactory create(Provider<Realm> realmProvider, Provider<AnalyticsManager> configProvider, Provider<UserHelper> settingsProvider, Provider<ResultFactory> sessionProvider) {
    return new PresenterFactory(realmProvider, configProvider, settingsProvider, sessionProvider);
  }
}
