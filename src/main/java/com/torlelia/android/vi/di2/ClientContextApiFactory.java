/*
 * Supplies a ServiceTask by pulling an ApiClient, Context, EventBus and AppPreferences from their
 * providers and passing them to ServiceModule.provideApi. The constructor and create() only store
 * the module and the providers, so nothing is resolved until get() runs. Each get() resolves all
 * four providers again and calls the module again, and nothing is cached here. The static proxy is
 * the one place the module is called, so get() and any direct caller share the same null check.
 */
package com.torlelia.android.vi.di2;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientContextApiFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<ApiClient> clientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> localStoreProvider;

  public ClientContextApiFactory(
      ServiceModule module,
      Provider<ApiClient> clientProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> localStoreProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public ServiceTask get() {
    // Arguments are evaluated left to right, so the client is requested first and the preferences
    // last. If any provider throws, the providers after it are not asked and the module method
    // never runs.
    return proxyProvideApi(
        module,
        clientProvider.get(),
        contextProvider.get(),
        eventBusProvider.get(),
        localStoreProvider.get());
  }

  public static ClientContextApiFactory create(
      ServiceModule module,
      Provider<ApiClient> clientProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> localStoreProvider) {
    return new ClientContextApiFactory(
        module,
        clientProvider,
        contextProvider,
        eventBusProvider,
        localStoreProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideApi(ApiClient, Context, EventBus,
   * AppPreferences)}.
   */
  public static ServiceTask proxyProvideApi(ServiceModule instance, ApiClient client,
      Context context, EventBus eventBus, AppPreferences localStore) {
    // A null result from the module becomes a NullPointerException carrying this message, rather
    // than a null ServiceTask reaching the caller.
    return Preconditions.checkNotNull(instance.provideApi(client, context, eventBus, localStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
