/*
 * Supplies ReferralRewardService by giving the Retrofit from retrofitProvider to
 * AppModule.createReferralRewardService. The constructor and create() only store the module and
 * provider; get() does the work through the static provideClient and caches nothing, so each call
 * resolves a Retrofit and asks the module again.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.ReferralRewardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReferralRewardServiceProvider
  implements Factory<ReferralRewardService>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;
  
  public ReferralRewardServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    module = paramAppModule;
    retrofitProvider = paramProvider;
  }
  
  public static ReferralRewardServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new ReferralRewardServiceProvider(paramAppModule, paramProvider);
  }
  
  public static ReferralRewardService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // A null service from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(paramAppModule.createReferralRewardService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ReferralRewardService get()
  {
    return provideClient(module, retrofitProvider.get());
  }
}
