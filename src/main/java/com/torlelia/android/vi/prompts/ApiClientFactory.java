/*
 * Builds a PromptFileUpdater for Dagger from nine injected providers. Each get() call resolves the
 * providers and constructs a new updater, and nothing is cached here. Eight providers are resolved
 * to instances at that moment. The Realm provider is handed on unresolved, so the updater can
 * obtain Realm instances when it needs them.
 */
package com.torlelia.android.vi.prompts;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.vi.client.ApiClientBuilder;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<PromptFileUpdater> {
  private final Provider<Context> contextProvider;
  private final Provider<ContextStore> contextStoreProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  /**
   * Kept as a provider and passed to the updater unresolved, unlike the other eight dependencies.
   */
  private final Provider<Realm> realmProvider;
  /**
   * Supplies a UserHelper despite its name; likewise settingsProvider supplies ViConfig and
   * apiServiceProvider supplies ApiClientBuilder.
   */
  private final Provider<UserHelper> schedulerProvider;
  private final Provider<ViConfig> settingsProvider;
  private final Provider<PromptVariationsRepository> repositoryProvider;
  private final Provider<ApiClientBuilder> apiServiceProvider;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiClientFactory(Provider<Context> contextProvider,
      Provider<ContextStore> contextStoreProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<Realm> realmProvider, Provider<UserHelper> schedulerProvider,
      Provider<ViConfig> settingsProvider, Provider<PromptVariationsRepository> repositoryProvider,
      Provider<ApiClientBuilder> apiServiceProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.contextProvider = contextProvider;
    this.contextStoreProvider = contextStoreProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.realmProvider = realmProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public PromptFileUpdater get() {
    // Every call creates a fresh updater and calls get() on eight providers, so any reuse or
    // scoping of those dependencies depends entirely on how the providers are bound.
    return new PromptFileUpdater(contextProvider.get(), contextStoreProvider.get(),
        objectMapperProvider.get(), realmProvider, schedulerProvider.get(), settingsProvider.get(),
        repositoryProvider.get(), apiServiceProvider.get(), retrofitBuilderProvider.get());
  }

  /**
   * Static entry point taking the providers in the same order as the constructor; it adds no
   * checks or caching.
   */
  public static ApiClientFactory create(Provider<Context> contextProvider,
      Provider<ContextStore> contextStoreProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<Realm> realmProvider, Provider<UserHelper> schedulerProvider,
      Provider<ViConfig> settingsProvider, Provider<PromptVariationsRepository> repositoryProvider,
      Provider<ApiClientBuilder> apiServiceProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiClientFactory(contextProvider, contextStoreProvider, objectMapperProvider, realmProvider, schedulerProvider, settingsProvider, repositoryProvider, apiServiceProvider, retrofitBuilderProvider);
  }
}
