/*
 * Builds a ReferralsRepository by pulling an AppPreferences and an ApiClient from the two held
 * providers each time get is called. The static create method only wires those providers in.
 */
package com.torlelia.android.vi.home.referrals;

import dagger.internal.Factory;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class ReferralsRepositoryFactory implements Factory<ReferralsRepository> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ApiClient> apiClientProvider;

  public ReferralsRepositoryFactory(Provider<AppPreferences> preferencesProvider,
      Provider<ApiClient> apiClientProvider) {
    this.preferencesProvider = preferencesProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ReferralsRepository get() {
    // Each call asks both providers again and constructs a new repository, so whether instances
    // are shared depends on the providers passed in, not on this class.
    return new ReferralsRepository(preferencesProvider.get(), apiClientProvider.get());
  }

  public static ReferralsRepositoryFactory create(Provider<AppPreferences> preferencesProvider,
      Provider<ApiClient> apiClientProvider) {
    return new ReferralsRepositoryFactory(preferencesProvider, apiClientProvider);
  }
}
