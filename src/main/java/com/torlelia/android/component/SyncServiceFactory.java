/*
 * Provides FirmwareService to the graph: get pulls a Retrofit from its provider and passes it to
 * AppModule.createFirmwareService.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.FirmwareService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SyncServiceFactory implements Factory<FirmwareService> {
  private final AppModule appModule;

  private final Provider<Retrofit> retrofitProvider;

  public SyncServiceFactory(AppModule appModule, Provider<Retrofit> retrofitProvider) {
    this.appModule = appModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FirmwareService get() {
    // Resolves the Retrofit on each call and delegates to the static method below.
    return proxySyncService(appModule, retrofitProvider.get());
  }

  public static SyncServiceFactory create(AppModule appModule, Provider<Retrofit> retrofitProvider) {
    return new SyncServiceFactory(appModule, retrofitProvider);
  }

  /**
   * Throws a NullPointerException with this message if the module method returns null, instead of
   * handing null to callers.
   */
  public static FirmwareService proxySyncService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createFirmwareService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
