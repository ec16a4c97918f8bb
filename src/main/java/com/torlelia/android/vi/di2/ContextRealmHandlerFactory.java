/*
 * Builds a ServiceTask through ServiceModule.provideWatchContext from a Context, a Realm provider,
 * a StartupSubtasksFactory, a UserHelper, an ApiClient and a Handler. The Realm arrives as a
 * Provider, so get() resolves only the other five and the module decides when to obtain a Realm.
 * The constructor and create() only store references, and each get() resolves again and calls the
 * module once, with no caching.
 */
package com.torlelia.android.vi.di2;

import android.content.Context;
import android.os.Handler;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.startup.StartupSubtasksFactory;
import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class ContextRealmHandlerFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * The proxy parameter and the module parameter are both typed Provider<Realm>, so this must stay
   * a provider all the way through.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<StartupSubtasksFactory> watchAdapterProvider;

  private final Provider<UserHelper> userSessionProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<Handler> handlerProvider;

  public ContextRealmHandlerFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<StartupSubtasksFactory> watchAdapterProvider,
      Provider<UserHelper> userSessionProvider,
      Provider<ApiClient> clientProvider,
      Provider<Handler> handlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.realmProvider = realmProvider;
    this.watchAdapterProvider = watchAdapterProvider;
    this.userSessionProvider = userSessionProvider;
    this.clientProvider = clientProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * The context, subtask factory, user helper, client and handler are resolved left to right on
   * every call. A provider that throws stops the call before the module runs.
   */
  @Override
  public ServiceTask get() {
    // The realm provider is handed over as is, not resolved.
    return proxyProvideWatchContext(module, contextProvider.get(), realmProvider,
        watchAdapterProvider.get(), userSessionProvider.get(), clientProvider.get(),
        handlerProvider.get());
  }

  public static ContextRealmHandlerFactory create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<StartupSubtasksFactory> watchAdapterProvider,
      Provider<UserHelper> userSessionProvider,
      Provider<ApiClient> clientProvider,
      Provider<Handler> handlerProvider) {
    return new ContextRealmHandlerFactory(
        module,
        contextProvider,
        realmProvider,
        watchAdapterProvider,
        userSessionProvider,
        clientProvider,
        handlerProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideWatchContext(Context, Provider,
   * StartupSubtasksFactory, UserHelper, ApiClient, Handler)}.
   */
  public static ServiceTask proxyProvideWatchContext(
      ServiceModule instance,
      Context context,
      Provider<Realm> realmProvider,
      StartupSubtasksFactory watchAdapterFactory,
      UserHelper userHelper,
      ApiClient client,
      Handler handler) {
    // The module receives the very Provider object this factory was built with, so each of its own
    // get() calls goes through that binding. A null ServiceTask throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideWatchContext(context, realmProvider,
        watchAdapterFactory, userHelper, client, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
