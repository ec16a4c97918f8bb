/*
 * Creates ReferralDialogModel instances for a given ReferralDialog, combining it with a Context,
 * AppPreferences, AnalyticsManager and ReferralRepository drawn from providers. The providers are
 * checked for null when the factory is built, and every value they return is checked again in
 * create(). A missing dependency therefore surfaces as a NullPointerException naming its argument
 * index.
 */
package com.torlelia.android.vi.home.referrals;

import android.content.Context;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class ReferralPresenterFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> dataStoreProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  private final Provider<ReferralRepository> repositoryProvider;

  public ReferralPresenterFactory(Provider<Context> contextProvider, Provider<AppPreferences> dataStoreProvider, Provider<AnalyticsManager> settingsProvider, Provider<ReferralRepository> repositoryProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.dataStoreProvider = checkNotNull(dataStoreProvider, 2);
    this.settingsProvider = checkNotNull(settingsProvider, 3);
    this.repositoryProvider = checkNotNull(repositoryProvider, 4);
  }

  public ReferralDialogModel create(ReferralDialog viewDelegate) {
    // Indices 1 to 4 are the provided values and 5 the dialog; for example, a null repository
    // reports index 4.
    return new ReferralDialogModel(checkNotNull(contextProvider.get(), 1), checkNotNull(dataStoreProvider.get(), 2), checkNotNull(settingsProvider.get(), 3), checkNotNull(repositoryProvider.get(), 4), checkNotNull(viewDelegate, 5));
  }

  /**
   * Returns the reference so the checks can be nested inside the constructor call.
   */
  private static <T> T checkNotNull(T reference, int index) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return reference;
  }
}
