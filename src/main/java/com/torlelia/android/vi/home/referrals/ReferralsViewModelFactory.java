/*
 * Supplies ReferralActivityModel instances by combining an AnalyticsManager, a ReferralsRepository
 * and a ReferralRepository drawn from three providers on each get call. The static create method
 * only wraps the providers, so nothing is resolved until get runs.
 */
package com.torlelia.android.vi.home.referrals;

import dagger.internal.Factory;

import com.torlelia.android.vi.di.AnalyticsManager;

import javax.inject.Provider;

public final class ReferralsViewModelFactory implements Factory<ReferralActivityModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ReferralsRepository> referralsRepositoryProvider;

  /**
   * Holds ReferralRepository, a different type from the ReferralsRepository provider above; it is
   * passed as the third constructor argument.
   */
  private final Provider<ReferralRepository> referralsHelperProvider;

  public ReferralsViewModelFactory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ReferralsRepository> referralsRepositoryProvider,
      Provider<ReferralRepository> referralsHelperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.referralsRepositoryProvider = referralsRepositoryProvider;
    this.referralsHelperProvider = referralsHelperProvider;
  }

  @Override
  public ReferralActivityModel get() {
    // Providers are resolved left to right in argument order, and a new model is built on every
    // call, with no caching in this class.
    return new ReferralActivityModel(analyticsManagerProvider.get(), referralsRepositoryProvider.get(), referralsHelperProvider.get());
  }

  public static ReferralsViewModelFactory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ReferralsRepository> referralsRepositoryProvider,
      Provider<ReferralRepository> referralsHelperProvider) {
    return new ReferralsViewModelFactory(analyticsManagerProvider, referralsRepositoryProvider, referralsHelperProvider);
  }
}
