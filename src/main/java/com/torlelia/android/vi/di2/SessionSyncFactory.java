/*
 * Builds, via ServiceModule.provideSync, the ServiceTask with the most inputs among these
 * factories: a Realm, ApiClient, Context, AppPreferences, WorkoutHelper, UserHelper, EventBus and
 * GoogleFitHelperFactory. The constructor and create() only store the nine references, so no
 * dependency is resolved until get(). Each get() resolves all eight providers again and calls the
 * module again, and nothing is cached here.
 */
package com.torlelia.android.vi.di2;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class SessionSyncFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> localStoreProvider;

  /**
   * Supplies the WorkoutHelper that provideSync receives as its syncManager argument.
   */
  private final Provider<WorkoutHelper> syncManagerProvider;

  private final Provider<UserHelper> userSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the GoogleFitHelperFactory that provideSync receives as its last argument.
   */
  private final Provider<GoogleFitHelperFactory> fitnessProvider;

  /**
   * All nine parameters have distinct types, so if create() passed them in a different order the
   * code would fail to compile rather than silently swap two dependencies.
   */
  public SessionSyncFactory(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<ApiClient> clientProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> localStoreProvider,
      Provider<WorkoutHelper> syncManagerProvider,
      Provider<UserHelper> userSessionProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GoogleFitHelperFactory> fitnessProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.localStoreProvider = localStoreProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.fitnessProvider = fitnessProvider;
  }

  @Override
  public ServiceTask get() {
    // Evaluated left to right, so the Realm is requested first and the fitness factory last. If
    // any provider throws, the providers after it are not asked and provideSync never runs.
    return proxyProvideSync(
        module,
        realmProvider.get(),
        clientProvider.get(),
        contextProvider.get(),
        localStoreProvider.get(),
        syncManagerProvider.get(),
        userSessionProvider.get(),
        eventBusProvider.get(),
        fitnessProvider.get());
  }

  public static SessionSyncFactory create(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<ApiClient> clientProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> localStoreProvider,
      Provider<WorkoutHelper> syncManagerProvider,
      Provider<UserHelper> userSessionProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GoogleFitHelperFactory> fitnessProvider) {
    return new SessionSyncFactory(
        module,
        realmProvider,
        clientProvider,
        contextProvider,
        localStoreProvider,
        syncManagerProvider,
        userSessionProvider,
        eventBusProvider,
        fitnessProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideSync(Realm, ApiClient, Context,
   * AppPreferences, WorkoutHelper, UserHelper, EventBus, GoogleFitHelperFactory)}.
   */
  public static ServiceTask proxyProvideSync(
      ServiceModule instance,
      Realm realm,
      ApiClient client,
      Context context,
      AppPreferences localStore,
      WorkoutHelper syncManager,
      UserHelper userHelper,
      EventBus eventBus,
      GoogleFitHelperFactory fitness) {
    // The arguments pass through in the order they arrived, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSync(
        realm,
        client,
        context,
        localStore,
        syncManager,
        userHelper,
        eventBus,
        fitness),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
