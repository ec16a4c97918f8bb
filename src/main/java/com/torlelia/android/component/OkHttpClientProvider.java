/*
 * Adapts AppModule.createOkHttpClient to the Factory interface, taking its ApiClientBuilder
 * through configProvider so the builder is resolved only when a client is requested.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.ApiClientBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient from the module, fed by the ApiClientBuilder that configProvider gives. It holds no
 * instance, so every get() builds through the module again.
 */
public final class OkHttpClientProvider
  implements Factory<OkHttpClient>
{
  /**
   * Asked on each get() call, before the module runs.
   */
  private final Provider<ApiClientBuilder> configProvider;
  private final AppModule module;

  public OkHttpClientProvider(AppModule paramAppModule, Provider<ApiClientBuilder> paramProvider)
  {
    this.module = paramAppModule;
    this.configProvider = paramProvider;
  }

  public static OkHttpClientProvider create(AppModule paramAppModule, Provider<ApiClientBuilder> paramProvider)
  {
    return new OkHttpClientProvider(paramAppModule, paramProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule paramAppModule, ApiClientBuilder paramApiClientBuilder)
  {
    // A null client from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(paramAppModule.createOkHttpClient(paramApiClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get()
  {
    // The builder is fetched first and then passed to the module; both steps happen on every call.
    return provideOkHttpClient(this.module, this.configProvider.get());
  }
}
