/*
 * Supplies RaceService by passing the Retrofit from retrofitProvider to
 * AppModule.createRaceService and refusing a null result. get() stores nothing between calls: each
 * one asks retrofitProvider for a Retrofit and goes through the static provideClient.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.RaceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RaceServiceProvider
  implements Factory<RaceService>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public RaceServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramAppModule;
    this.retrofitProvider = paramProvider;
  }

  public static RaceServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new RaceServiceProvider(paramAppModule, paramProvider);
  }

  public static RaceService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // checkNotNull throws a NullPointerException with this message if createRaceService returns
    // null.
    return Preconditions.checkNotNull(paramAppModule.createRaceService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RaceService get()
  {
    return provideClient(this.module, this.retrofitProvider.get());
  }
}
