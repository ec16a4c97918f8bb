/*
 * Builds a UserConfigHelper for Dagger from seven providers. Each get() resolves six of them to
 * instances and passes the Realm provider itself, so the helper can obtain Realm instances later.
 * Every call returns a new helper, with no caching here.
 */
package com.torlelia.android.vi.util;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<UserConfigHelper> {
  private final Provider<Handler> handlerProvider;

  private final Provider<ApiClient> clientProvider;

  /**
   * Supplies AppPreferences despite its name; it is passed third to the helper.
   */
  private final Provider<AppPreferences> helperProvider;

  /**
   * Passed unresolved to UserConfigHelper, unlike every other dependency here.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<Context> contextProvider;

  public HandlerFactory(Provider<Handler> handlerProvider, Provider<ApiClient> clientProvider,
      Provider<AppPreferences> helperProvider, Provider<Realm> realmProvider,
      Provider<EventBus> eventBusProvider, Provider<UserHelper> userHelperProvider,
      Provider<Context> contextProvider) {
    this.handlerProvider = handlerProvider;
    this.clientProvider = clientProvider;
    this.helperProvider = helperProvider;
    this.realmProvider = realmProvider;
    this.eventBusProvider = eventBusProvider;
    this.userHelperProvider = userHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserConfigHelper get() {
    // Argument order must match the UserConfigHelper constructor: Handler, ApiClient,
    // AppPreferences, Realm provider, EventBus, UserHelper, Context.
    return new UserConfigHelper(handlerProvider.get(), clientProvider.get(), helperProvider.get(), realmProvider, eventBusProvider.get(), userHelperProvider.get(), contextProvider.get());
  }

  /**
   * Static creator that takes the providers in the same order as the constructor and adds nothing
   * else.
   */
  public static HandlerFactory create(Provider<Handler> handlerProvider,
      Provider<ApiClient> clientProvider, Provider<AppPreferences> helperProvider,
      Provider<Realm> realmProvider, Provider<EventBus> eventBusProvider,
      Provider<UserHelper> userHelperProvider, Provider<Context> contextProvider) {
    return new HandlerFactory(handlerProvider, clientProvider, helperProvider, realmProvider, eventBusProvider, userHelperProvider, contextProvider);
  }
}
