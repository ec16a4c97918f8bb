/*
 * Builds a new ReferralRepository on each get(), passing a resolved UserHelper together with the
 * Realm provider itself.
 */
package com.torlelia.android.vi.home.referrals;

import dagger.internal.Factory;

import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

import javax.inject.Provider;

public final class ReferralRepositoryProvider implements Factory<ReferralRepository> {
  private final Provider<UserHelper> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public ReferralRepositoryProvider(Provider<UserHelper> repositoryProvider, Provider<Realm> realmProvider) {  this.repositoryProvider = repositoryProvider; this.realmProvider = realmProvider;  }

  @Override
  public ReferralRepository get() {
    // The UserHelper is resolved immediately, while the Realm provider is handed over unresolved,
    // so the repository controls when a Realm is fetched.
    return new ReferralRepository(repositoryProvider.get(), realmProvider);
  }

  public static ReferralRepositoryProvider create(Provider<UserHelper> repositoryProvider, Provider<Realm> realmProvider) {
    return new ReferralRepositoryProvider(repositoryProvider, realmProvider);
  }
}
