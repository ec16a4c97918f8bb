/*
 * Provides FileDownloadService to the dependency graph: get pulls a Retrofit from its provider and
 * hands it to AppModule.createFileDownloadService.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.FileDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthServiceFactory implements Factory<FileDownloadService> {
  private final AppModule appModule;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceFactory(AppModule appModule, Provider<Retrofit> retrofitProvider) {
    this.appModule = appModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloadService get() {
    // A Retrofit is fetched from the provider on every call, not once at construction.
    return proxyAuthService(appModule, retrofitProvider.get());
  }

  public static AuthServiceFactory create(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    return new AuthServiceFactory(appModule, retrofitProvider);
  }

  /**
   * Static path used by both get and outside callers; Preconditions.checkNotNull throws a
   * NullPointerException with this message if the module returns null.
   */
  public static FileDownloadService proxyAuthService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createFileDownloadService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
