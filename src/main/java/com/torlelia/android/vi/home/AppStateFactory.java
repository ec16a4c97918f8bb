package com.torlelia.android.vi.home;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateFactory implements Factory<CuratedFirstRunHelper> {
  private final Provider<io.realm.y> realmProvider;

  public AppStateFactory(Provider<io.realm.y> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public CuratedFirstRunHelper get() {
    return new CuratedFirstRunHelper(realmProvider);
  }

  public static AppStateFactory create(Provider<io.realm.y> realmProvider) {
    return new AppStateFactory(realmProvider);
  }
}
