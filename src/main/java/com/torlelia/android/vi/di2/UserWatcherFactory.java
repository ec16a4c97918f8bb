/*
 * Creates UserWatcher instances from five providers. Unlike the module-backed factories, get()
 * calls the UserWatcher constructor directly, with no module and no null check. Each get() builds
 * a new watcher that starts its own query, change listener, Handler post and EventBus
 * registration, so two get() calls yield two independent watchers, each able to hold its own
 * session. Constructing this factory resolves nothing.
 */
package com.torlelia.android.vi.di2;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class UserWatcherFactory implements Factory<UserWatcher> {
  private final Provider<Context> contextProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<UserService.UserServiceCreator> sessionFactoryProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<EventBus> eventBusProvider;

  public UserWatcherFactory(
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<UserService.UserServiceCreator> sessionFactoryProvider,
      Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.realmProvider = realmProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.handlerProvider = handlerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UserWatcher get() {
    // Providers resolve left to right, and the watcher's constructor uses the Realm obtained here
    // to start its query.
    return new UserWatcher(contextProvider.get(), realmProvider.get(),
        sessionFactoryProvider.get(), handlerProvider.get(), eventBusProvider.get());
  }

  public static UserWatcherFactory create(
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<UserService.UserServiceCreator> sessionFactoryProvider,
      Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserWatcherFactory(contextProvider, realmProvider, sessionFactoryProvider,
        handlerProvider, eventBusProvider);
  }
}
