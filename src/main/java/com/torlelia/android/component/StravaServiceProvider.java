/*
 * Supplies StravaService by passing the Retrofit from retrofitProvider to
 * AppModule.createStravaService and refusing null. get() holds nothing between calls: it asks the
 * provider for a Retrofit and then calls the static provideClient.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.StravaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StravaServiceProvider
  implements Factory<StravaService>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public StravaServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramAppModule;
    this.retrofitProvider = paramProvider;
  }

  public static StravaServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new StravaServiceProvider(paramAppModule, paramProvider);
  }

  public static StravaService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // checkNotNull throws a NullPointerException with this message if createStravaService returns
    // null.
    return Preconditions.checkNotNull(paramAppModule.createStravaService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StravaService get()
  {
    return provideClient(this.module, this.retrofitProvider.get());
  }
}
