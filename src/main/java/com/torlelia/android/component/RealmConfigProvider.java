package com.torlelia.android.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

/**
 * Supplies RealmConfiguration from the module with no other inputs. This class keeps nothing, so every get() calls
 * the module.
 */
public final class RealmConfigProvider
  implements Factory<RealmConfiguration>
{
  private final AppModule module;

  public RealmConfigProvider(AppModule paramAppModule)
  {
    this.module = paramAppModule;
  }

  public static RealmConfigProvider create(AppModule paramAppModule)
  {
    return new RealmConfigProvider(paramAppModule);
  }

  /**
   * A null from the module fails here with a NullPointerException.
   */
  public static RealmConfiguration provideRealmConfig(AppModule paramAppModule)
  {
    return Preconditions.checkNotNull(paramAppModule.createRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RealmConfiguration get()
  {
    return provideRealmConfig(this.module);
  }
}
