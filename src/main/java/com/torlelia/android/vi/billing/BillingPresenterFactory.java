package com.torlelia.android.vi.billing;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.util.ReferralHelper;
import com.torlelia.android.vi.y.compat.ConfigStore;
import com.torlelia.android.vi.preferences.AppPreferences;

import b.a.c_2;

import io.realm.y;

import javax.a.a_2;

/**
 * Each get() builds a new SubscriptionManager; nothing is cached between calls.
 */
public final class BillingPresenterFactory implements c_2<SubscriptionManager> {
  private final a_2<BillingLibraryWrapper> billingManagerProvider;

  private final a_2<ApiClient> apiClientProvider;

  /**
   * The field names don't follow the types: this one supplies AppPreferences, and
   * dataStoreProvider supplies ReferralHelper.
   */
  private final a_2<AppPreferences> workoutRepositoryProvider;

  private final a_2<ConfigStore> configStoreProvider;

  private final a_2<y> realmProvider;

  private final a_2<ReferralHelper> dataStoreProvider;

  public BillingPresenterFactory(
      a_2<BillingLibraryWrapper> billingManagerProvider,
      a_2<ApiClient> apiClientProvider,
      a_2<AppPreferences> workoutRepositoryProvider,
      a_2<ConfigStore> configStoreProvider,
      a_2<y> realmProvider,
      a_2<ReferralHelper> dataStoreProvider) {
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
    // SubscriptionManager obtains a y instance only when it asks for one.
    return new SubscriptionManager(
        billingManagerProvider.get(),
        apiClientProvider.get(),
        workoutRepositoryProvider.get(),
        configStoreProvider.get(),
        realmProvider,
        dataStoreProvider.get());
  }

  /**
   * The arguments go straight to the constructor in the same order.
   */
  public static BillingPresenterFactory create(
      a_2<BillingLibraryWrapper> billingManagerProvider,
      a_2<ApiClient> apiClientProvider,
      a_2<AppPreferences> workoutRepositoryProvider,
      a_2<ConfigStore> configStoreProvider,
      a_2<y> realmProvider,
      a_2<ReferralHelper> dataStoreProvider) {
    return new BillingPresenterFactory(
        billingManagerProvider,
        apiClientProvider,
        workoutRepositoryProvider,
        configStoreProvider,
        realmProvider,
        dataStoreProvider);
  }
}
