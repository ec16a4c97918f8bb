/*
 * Produces a ServiceTask from a single Realm through the one-argument ServiceModule.provideApi
 * overload. ClientContextApiFactory and RealmSessionApiFactory call other overloads of the same
 * name.
 */
package com.torlelia.android.vi.di2;

import com.torlelia.android.vi.di2.UserService.ServiceModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmApiFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Realm> realmProvider;

  public RealmApiFactory(ServiceModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public ServiceTask get() {
    // The Realm is resolved on every call, on the thread calling get(), before the module runs.
    return proxyProvideApi(module, realmProvider.get());
  }

  public static RealmApiFactory create(ServiceModule module, Provider<Realm> realmProvider) {
    return new RealmApiFactory(module, realmProvider);
  }

  /** Proxies {@link ServiceModule#provideApi(Realm)}. */
  public static ServiceTask proxyProvideApi(ServiceModule instance, Realm realm) {
    // A null ServiceTask throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApi(realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
