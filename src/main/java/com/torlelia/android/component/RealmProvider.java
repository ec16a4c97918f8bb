package com.torlelia.android.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.ab;
import io.realm.y;

import javax.inject.Provider;

/**
 * Supplies y by passing the ab from realmConfigProvider into the module. Nothing is cached, so
 * each get() fetches ab and calls the module again.
 */
public final class RealmProvider
  implements Factory<y>
{
  private final AppModule module;
  private final Provider<ab> realmConfigProvider;

  public RealmProvider(AppModule paramAppModule, Provider<ab> paramProvider)
  {
    this.module = paramAppModule;
    this.realmConfigProvider = paramProvider;
  }

  public static RealmProvider create(AppModule paramAppModule, Provider<ab> paramProvider)
  {
    return new RealmProvider(paramAppModule, paramProvider);
  }

  /**
   * A null from createRealm becomes a NullPointerException with the message below.
   */
  public static y provideRealm(AppModule paramAppModule, ab paramRealmConfig)
  {
    return Preconditions.checkNotNull(paramAppModule.createRealm(paramRealmConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public y get()
  {
    // ab is resolved before y is built.
    return provideRealm(this.module, this.realmConfigProvider.get());
  }
}
