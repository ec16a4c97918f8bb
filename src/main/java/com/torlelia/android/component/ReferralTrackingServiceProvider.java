/*
 * Supplies ReferralTrackingService by handing the Retrofit from retrofitProvider to
 * AppModule.createReferralTrackingService, with a null check on the result. The static
 * provideClient can be used without an instance; get() calls it after resolving a Retrofit, and
 * keeps no service between calls.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.ReferralTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReferralTrackingServiceProvider
  implements Factory<ReferralTrackingService>
{
  private final AppModule module;
  /**
   * Resolved on every get(), never stored as a Retrofit here.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ReferralTrackingServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramAppModule;
    this.retrofitProvider = paramProvider;
  }

  public static ReferralTrackingServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new ReferralTrackingServiceProvider(paramAppModule, paramProvider);
  }

  public static ReferralTrackingService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(paramAppModule.createReferralTrackingService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReferralTrackingService get()
  {
    return provideClient(this.module, this.retrofitProvider.get());
  }
}
