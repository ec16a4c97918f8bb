/*
 * Dagger factory that assembles a SubscriptionManager from six providers. On every get() five of
 * them are resolved and the Realm provider is passed through unresolved. Each call therefore
 * yields a new manager built from whatever the providers return at that time. Nothing is cached
 * here, so any reuse of instances depends on the providers handed to the constructor or create().
 */
package com.torlelia.android.vi.billing;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.util.ReferralHelper;
import com.torlelia.android.vi.y.compat.ConfigStore;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class BillingPresenterFactory implements Factory<SubscriptionManager> {
  private final Provider<BillingLibraryWrapper> billingManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Despite its name this supplies AppPreferences, passed as the third SubscriptionManager
   * argument.
   */
  private final Provider<AppPreferences> workoutRepositoryProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Supplies the ReferralHelper, passed as the last SubscriptionManager argument.
   */
  private final Provider<ReferralHelper> dataStoreProvider;

  public BillingPresenterFactory(
      Provider<BillingLibraryWrapper> billingManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<AppPreferences> workoutRepositoryProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<Realm> realmProvider,
      Provider<ReferralHelper> dataStoreProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.configStoreProvider = configStoreProvider;
    this.realmProvider = realmProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Every dependency is resolved here except realm, whose provider itself is handed over, so
    // SubscriptionManager obtains a Realm instance only when it asks for one.
    return new SubscriptionManager(
        billingManagerProvider.get(),
        apiClientProvider.get(),
        workoutRepositoryProvider.get(),
        configStoreProvider.get(),
        realmProvider,
        dataStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order and resolving
   * none of them.
   */
  public static BillingPresenterFactory create(
      Provider<BillingLibraryWrapper> billingManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<AppPreferences> workoutRepositoryProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<Realm> realmProvider,
      Provider<ReferralHelper> dataStoreProvider) {
    return new BillingPresenterFactory(
        billingManagerProvider,
        apiClientProvider,
        workoutRepositoryProvider,
        configStoreProvider,
        realmProvider,
        dataStoreProvider);
  }
}
