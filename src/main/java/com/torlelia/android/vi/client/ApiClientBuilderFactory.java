/*
 * Dagger factory for ApiClientBuilder. Each get or create call pulls values from both providers
 * and returns a new builder, while the static create only wraps the providers without fetching
 * them.
 */
package com.torlelia.android.vi.client;

import com.torlelia.android.vi.preferences.AppPreferences;

public final class ApiClientBuilderFactory implements dagger.internal.Factory<ApiClientBuilder> {
  private final javax.inject.Provider<AppPreferences> tokenStoreProvider;

  private final javax.inject.Provider<HttpLogger> apiServiceProvider;

  public ApiClientBuilderFactory(javax.inject.Provider<AppPreferences> tokenStoreProvider, javax.inject.Provider<HttpLogger> apiServiceProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiClientBuilder get() {
    return create();
  }

  /**
   * Nothing is cached here; whether the preferences or logger are shared depends on how the
   * providers are scoped.
   */
  public ApiClientBuilder create() {
    return new ApiClientBuilder(tokenStoreProvider.get(), apiServiceProvider.get() );
  }

  public static ApiClientBuilderFactory create(javax.inject.Provider<AppPreferences> tokenStoreProvider, javax.inject.Provider<HttpLogger> apiServiceProvider) {
    return new ApiClientBuilderFactory(tokenStoreProvider, apiServiceProvider);
  }
}
