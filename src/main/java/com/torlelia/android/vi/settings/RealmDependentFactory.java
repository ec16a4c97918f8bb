/*
 * Supplies an EffortZonesPresenter from the module's createRealmController; unlike the binding
 * factories, it forwards the Realm provider itself rather than a Realm instance.
 */
package com.torlelia.android.vi.settings;

import com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmDependentFactory implements Factory<EffortZonesPresenter> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<Realm> realmProvider;

  public RealmDependentFactory(
      SettingsActivity.SettingsScreenModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public EffortZonesPresenter get() {
    return provide();
  }

  public EffortZonesPresenter provide() {
    // Passing the provider leaves when, and how often, a Realm is obtained up to the module.
    return provideRealmDependent(module, realmProvider);
  }

  public static EffortZonesPresenter provideRealmDependent(
      SettingsActivity.SettingsScreenModule instance, Provider<Realm> realmProvider) {
    // A null presenter from the module throws a NullPointerException.
    return Preconditions.checkNotNull(instance.createRealmController(realmProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
