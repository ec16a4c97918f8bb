/*
 * Exposes ReferralPresenterFactory through Dagger's Factory interface. It holds the four providers
 * without checking them and hands them unchanged to a new ReferralPresenterFactory on each get().
 * Null checks therefore happen only in that factory's constructor, and no dependency is resolved
 * until ReferralPresenterFactory.create() runs.
 */
package com.torlelia.android.vi.home.referrals;

import android.content.Context;

import dagger.internal.Factory;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class ReferralPresenterFactoryProvider implements Factory<ReferralPresenterFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> dataStoreProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  private final Provider<ReferralRepository> repositoryProvider;

  public ReferralPresenterFactoryProvider(Provider<Context> contextProvider, Provider<AppPreferences> dataStoreProvider, Provider<AnalyticsManager> settingsProvider, Provider<ReferralRepository> repositoryProvider) {  this.contextProvider = contextProvider; this.dataStoreProvider = dataStoreProvider; this.settingsProvider = settingsProvider; this.repositoryProvider = repositoryProvider;  }

  @Override
  public ReferralPresenterFactory get() {
    // Every returned factory shares these provider objects, so all dialog models built through
    // them read from the same sources.
    return new ReferralPresenterFactory(contextProvider, dataStoreProvider, settingsProvider, repositoryProvider);
  }

  /**
   * Same as the constructor; no provider is invoked here.
   */
  public static ReferralPresenterFactoryProvider create(Provider<Context> contextProvider, Provider<AppPreferences> dataStoreProvider, Provider<AnalyticsManager> settingsProvider, Provider<ReferralRepository> repositoryProvider) {
    return new ReferralPresenterFactoryProvider(contextProvider, dataStoreProvider, settingsProvider, repositoryProvider);
  }
}
