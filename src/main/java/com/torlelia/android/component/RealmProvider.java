package com.torlelia.android.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.realm.Realm;

import javax.inject.Provider;

/**
 * Supplies Realm by passing the RealmConfiguration from realmConfigProvider into the module. Nothing is cached, so
 * each get() fetches RealmConfiguration and calls the module again.
 */
public final class RealmProvider
  implements Factory<Realm>
{
  private final AppModule module;
  private final Provider<RealmConfiguration> realmConfigProvider;

  public RealmProvider(AppModule paramAppModule, Provider<RealmConfiguration> paramProvider)
  {
    this.module = paramAppModule;
    this.realmConfigProvider = paramProvider;
  }

  public static RealmProvider create(AppModule paramAppModule, Provider<RealmConfiguration> paramProvider)
  {
    return new RealmProvider(paramAppModule, paramProvider);
  }

  /**
   * A null from createRealm becomes a NullPointerException with the message below.
   */
  public static Realm provideRealm(AppModule paramAppModule, RealmConfiguration paramRealmConfig)
  {
    return Preconditions.checkNotNull(paramAppModule.createRealm(paramRealmConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Realm get()
  {
    // RealmConfiguration is resolved before Realm is built.
    return provideRealm(this.module, this.realmConfigProvider.get());
  }
}
