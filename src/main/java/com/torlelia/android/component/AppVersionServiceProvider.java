/*
 * Supplies AppVersionService by handing the Retrofit from retrofitProvider to
 * AppModule.createAppVersionService. create() and the constructor only store their arguments; the
 * work happens in get(), which asks the provider for a Retrofit and calls the static
 * provideClient, so nothing is cached here.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.AppVersionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppVersionServiceProvider
  implements Factory<AppVersionService>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;
  
  public AppVersionServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    module = paramAppModule;
    retrofitProvider = paramProvider;
  }
  
  public static AppVersionServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new AppVersionServiceProvider(paramAppModule, paramProvider);
  }
  
  public static AppVersionService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(paramAppModule.createAppVersionService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public AppVersionService get()
  {
    return provideClient(module, retrofitProvider.get());
  }
}
