/*
 * Each get() obtains a Realm, a UnitsChangeListener and a UserHelper from their providers, in that
 * order, then passes them to ServiceModule.provideProfile through the static proxy. The
 * constructor and create() only store the providers, so no dependency is touched until the first
 * get(), and nothing is cached between calls.
 */
package com.torlelia.android.vi.di2;

import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.tasks.UnitsTask.UnitsChangeListener;
import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Supplies the profile ServiceTask from a Realm, a UnitsChangeListener and a UserHelper.
 */
public final class RealmProfileFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Realm> realmProvider;

  /**
   * Supplies the UnitsChangeListener that provideProfile receives as its profileRepository
   * argument.
   */
  private final Provider<UnitsChangeListener> profileRepositoryProvider;

  private final Provider<UserHelper> userSessionProvider;

  public RealmProfileFactory(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<UnitsChangeListener> profileRepositoryProvider,
      Provider<UserHelper> userSessionProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ServiceTask get() {
    // If a provider throws, the later providers are not asked and the module method is not called.
    return proxyProvideProfile(module, realmProvider.get(), profileRepositoryProvider.get(),
        userSessionProvider.get());
  }

  public static RealmProfileFactory create(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<UnitsChangeListener> profileRepositoryProvider,
      Provider<UserHelper> userSessionProvider) {
    return new RealmProfileFactory(module, realmProvider, profileRepositoryProvider,
        userSessionProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideProfile(Realm, UnitsChangeListener,
   * UserHelper)}.
   */
  public static ServiceTask proxyProvideProfile(
      ServiceModule instance,
      Realm realm,
      UnitsChangeListener profileRepository,
      UserHelper userHelper) {
    // As in the other factories' proxies, a null return becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideProfile(realm, profileRepository, userHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
