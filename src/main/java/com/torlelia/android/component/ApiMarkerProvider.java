/*
 * Builds the ApiMarker by passing the Retrofit from retrofitProvider to AppModule.createApiMarker
 * and rejecting a null result. get() keeps no instance, so each call asks retrofitProvider for a
 * Retrofit and calls the module again.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.ApiMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiMarkerProvider
  implements Factory<ApiMarker>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiMarkerProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramAppModule;
    this.retrofitProvider = paramProvider;
  }

  public static ApiMarkerProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new ApiMarkerProvider(paramAppModule, paramProvider);
  }

  public static ApiMarker provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null.
    return Preconditions.checkNotNull(paramAppModule.createApiMarker(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiMarker get()
  {
    return provideClient(this.module, this.retrofitProvider.get());
  }
}
