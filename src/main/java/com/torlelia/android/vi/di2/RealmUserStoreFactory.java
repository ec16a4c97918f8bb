/*
 * Creates a ServiceTask with ServiceModule.provideUserStore from a Realm, a UserHelper and a
 * NameManager. The constructor and create() only keep references. Each get() resolves the three
 * providers in that order, so a Realm is requested on every call, then passes them through the
 * static proxy, which rejects a null result.
 */
package com.torlelia.android.vi.di2;

import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmUserStoreFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Realm> realmProvider;

  private final Provider<UserHelper> userSessionProvider;

  /**
   * Supplies the NameManager that provideUserStore receives as its third argument.
   */
  private final Provider<NameManager> setupStateProvider;

  public RealmUserStoreFactory(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<UserHelper> userSessionProvider,
      Provider<NameManager> setupStateProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.userSessionProvider = userSessionProvider;
    this.setupStateProvider = setupStateProvider;
  }

  @Override
  public ServiceTask get() {
    // A provider that throws ends the call before the later providers or the module run.
    return proxyProvideUserStore(module, realmProvider.get(), userSessionProvider.get(),
        setupStateProvider.get());
  }

  public static RealmUserStoreFactory create(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<UserHelper> userSessionProvider,
      Provider<NameManager> setupStateProvider) {
    return new RealmUserStoreFactory(module, realmProvider, userSessionProvider, setupStateProvider);
  }

  /** Proxies {@link ServiceModule#provideUserStore(Realm, UserHelper, NameManager)}. */
  public static ServiceTask proxyProvideUserStore(
      ServiceModule instance,
      Realm realm,
      UserHelper userHelper,
      NameManager setupStateManager) {
    // A null return from provideUserStore becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserStore(realm, userHelper, setupStateManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
