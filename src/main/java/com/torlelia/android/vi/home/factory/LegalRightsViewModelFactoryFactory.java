/*
 * Supplies a new LegalRightsViewModelFactory on each get call. It hands over the context and
 * preferences providers unresolved, so their values are fetched only when create runs on that
 * factory.
 */
package com.torlelia.android.vi.home.factory;

import android.content.Context;

import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LegalRightsViewModelFactoryFactory implements Factory<LegalRightsViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public LegalRightsViewModelFactoryFactory(Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LegalRightsViewModelFactory get() {
    return provide();
  }

  public LegalRightsViewModelFactory provide() {
    // A null provider passes through here, but it makes the LegalRightsViewModelFactory
    // constructor throw a NullPointerException naming index 1 or 2.
    return new LegalRightsViewModelFactory(contextProvider, appPreferencesProvider);
  }

  public static LegalRightsViewModelFactoryFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new LegalRightsViewModelFactoryFactory(contextProvider, appPreferencesProvider);
  }
}
