/*
 * Creates a PromptVariationsRepository on each get() call. The Realm provider is passed through
 * unresolved, so no Realm instance is obtained here; the repository decides when to fetch one.
 */
package com.torlelia.android.vi.prompts;

import io.realm.Realm;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealmStoreFactory implements Factory<PromptVariationsRepository> {
  private final Provider<Realm> realmProvider;

  public RealmStoreFactory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public PromptVariationsRepository get() {
    return new PromptVariationsRepository(realmProvider);
  }

  public static RealmStoreFactory create(Provider<Realm> realmProvider) {
    return new RealmStoreFactory(realmProvider);
  }
}
