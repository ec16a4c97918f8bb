/*
 * Builds a ServiceTask through the ServiceModule.provideApi overload that takes a Realm and a
 * GoogleFitMonitor.GoogleFitListener. On every call get() resolves the Realm first and then the
 * listener, with no caching. The static proxy holds the one module call and rejects null.
 */
package com.torlelia.android.vi.di2;

import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.tasks.GoogleFitMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmSessionApiFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Realm> realmProvider;

  /**
   * Supplies the GoogleFitListener that provideApi receives as its second argument.
   */
  private final Provider<GoogleFitMonitor.GoogleFitListener> authProvider;

  public RealmSessionApiFactory(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<GoogleFitMonitor.GoogleFitListener> authProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ServiceTask get() {
    return proxyProvideApi(module, realmProvider.get(), authProvider.get());
  }

  public static RealmSessionApiFactory create(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<GoogleFitMonitor.GoogleFitListener> authProvider) {
    return new RealmSessionApiFactory(module, realmProvider, authProvider);
  }

  /** Proxies {@link ServiceModule#provideApi(Realm, GoogleFitMonitor.GoogleFitListener)}. */
  public static ServiceTask proxyProvideApi(
      ServiceModule instance,
      Realm realm,
      GoogleFitMonitor.GoogleFitListener auth) {
    // A null return throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideApi(realm, auth),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
