/*
 * Supplies CacheFactory instances to the dependency graph through Dagger's Factory interface. The
 * four providers are held unresolved and passed straight into each new CacheFactory, so their
 * values are looked up only when that factory's create runs.
 */
package com.torlelia.android.vi.home.cache;

import android.content.Context;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFactoryProvider implements Factory<CacheFactory> {
  private final Provider<Context> context;

  private final Provider<AppPreferences> deviceProvider;

  private final Provider<FeedbackEmailer> sessionProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  public CacheFactoryProvider(Provider<Context> context, Provider<AppPreferences> deviceProvider,
      Provider<FeedbackEmailer> sessionProvider, Provider<AnalyticsManager> settingsProvider) {
    this.context = context;
    this.deviceProvider = deviceProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CacheFactory get() {
    return create();
  }

  /**
   * Returns a new CacheFactory on every call, since nothing is cached here. No null check is done
   * on the providers in this class, so a null one surfaces in the CacheFactory constructor as an
   * index 1 to 4 failure.
   */
  public CacheFactory create() {
    return new CacheFactory(context, deviceProvider, sessionProvider, settingsProvider);
  }

  public static CacheFactoryProvider create(Provider<Context> context,
      Provider<AppPreferences> deviceProvider, Provider<FeedbackEmailer> sessionProvider,
      Provider<AnalyticsManager> settingsProvider) {
    return new CacheFactoryProvider(context, deviceProvider, sessionProvider, settingsProvider);
  }
}
