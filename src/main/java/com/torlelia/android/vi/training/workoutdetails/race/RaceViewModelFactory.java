/*
 * Builds a new LeaderboardViewModel on every get() from five providers: three Strings, the
 * AppPreferences and a Realm. Nothing is cached here, so each call also asks every provider for a
 * value again.
 */
package com.torlelia.android.vi.training.workoutdetails.race;

import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class RaceViewModelFactory implements Factory<LeaderboardViewModel> {
  /**
   * The three String providers share one type, so only their position decides which value the view
   * model receives first, second and third; passing them to create in another order compiles but
   * mixes them up.
   */
  private final Provider<String> nameProvider;

  private final Provider<String> titleProvider;

  private final Provider<String> idProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<Realm> realmProvider;

  public RaceViewModelFactory(Provider<String> nameProvider, Provider<String> titleProvider,
      Provider<String> idProvider, Provider<AppPreferences> sessionProvider,
      Provider<Realm> realmProvider) {
    this.nameProvider = nameProvider;
    this.titleProvider = titleProvider;
    this.idProvider = idProvider;
    this.sessionProvider = sessionProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    return provide();
  }

  public LeaderboardViewModel provide() {
    // Java evaluates arguments left to right, so the providers are queried in the order name,
    // title, id, session, realm; if one throws, the ones after it are never asked.
    return new LeaderboardViewModel(nameProvider.get(), titleProvider.get(), idProvider.get(), sessionProvider.get(), realmProvider.get());
  }

  public static RaceViewModelFactory create(Provider<String> nameProvider,
      Provider<String> titleProvider, Provider<String> idProvider,
      Provider<AppPreferences> sessionProvider, Provider<Realm> realmProvider) {
    return new RaceViewModelFactory(nameProvider, titleProvider, idProvider, sessionProvider, realmProvider);
  }
}
