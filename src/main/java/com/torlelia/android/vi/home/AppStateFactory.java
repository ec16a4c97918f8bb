/*
 * Dagger factory that builds a new CuratedFirstRunHelper on every get call, handing it the Realm
 * provider itself rather than a Realm instance, so no Realm is obtained here.
 */
package com.torlelia.android.vi.home;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateFactory implements Factory<CuratedFirstRunHelper> {
  private final Provider<io.realm.Realm> realmProvider;

  public AppStateFactory(Provider<io.realm.Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public CuratedFirstRunHelper get() {
    return new CuratedFirstRunHelper(realmProvider);
  }

  public static AppStateFactory create(Provider<io.realm.Realm> realmProvider) {
    return new AppStateFactory(realmProvider);
  }
}
