/*
 * Dagger factory that builds a new StravaManager on every get call, taking an ApiClient and an
 * AnalyticsManager from its two providers at that moment. create is a static shorthand for the
 * constructor.
 */
package com.torlelia.android.vi.strava;

import dagger.internal.Factory;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di.AnalyticsManager;

import javax.inject.Provider;

public final class StravaManagerFactory implements Factory<StravaManager> {
  private final Provider<ApiClient> clientProvider;

  private final Provider<AnalyticsManager> storeProvider;

  public StravaManagerFactory(Provider<ApiClient> clientProvider,
      Provider<AnalyticsManager> storeProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public StravaManager get() {
    return new StravaManager(clientProvider.get(), storeProvider.get());
  }

  public static StravaManagerFactory create(Provider<ApiClient> clientProvider,
      Provider<AnalyticsManager> storeProvider) {
    return new StravaManagerFactory(clientProvider, storeProvider);
  }
}
