/*
 * Supplies SubscriptionService by giving the Retrofit from retrofitProvider to
 * AppModule.createSubscriptionService. Construction only stores the module and provider; each
 * get() resolves a Retrofit and goes through the static provideClient, so no service is cached in
 * this class.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubscriptionServiceProvider
  implements Factory<SubscriptionService>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;
  
  public SubscriptionServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    module = paramAppModule;
    retrofitProvider = paramProvider;
  }
  
  public static SubscriptionServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new SubscriptionServiceProvider(paramAppModule, paramProvider);
  }
  
  public static SubscriptionService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // A null service from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(paramAppModule.createSubscriptionService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public SubscriptionService get()
  {
    return provideClient(module, retrofitProvider.get());
  }
}
