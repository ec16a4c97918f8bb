package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.ContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get pulls a Retrofit from its provider and asks the module for a new service; a null result
 * throws NullPointerException.
 */
public final class UserServiceFactory implements Factory<ContentService> {
  private final AppModule appModule;

  private final Provider<Retrofit> retrofitProvider;

  public UserServiceFactory(AppModule appModule, Provider<Retrofit> retrofitProvider) {
    this.appModule = appModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentService get() {
    return proxyUserService(appModule, retrofitProvider.get());
  }

  public static UserServiceFactory create(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    return new UserServiceFactory(appModule, retrofitProvider);
  }

  public static ContentService proxyUserService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createContentService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
