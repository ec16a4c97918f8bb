/*
 * Provides the EventBus from AppModule.createEventBus to the dependency graph, with a null check.
 */
package com.torlelia.android.component;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StopwatchFactory implements Factory<EventBus> {
  private final AppModule appModule;

  public StopwatchFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public EventBus get() {
    // createEventBus constructs a new bus, so this factory returns a fresh EventBus on each call.
    return proxyStopwatch(appModule);
  }

  public static StopwatchFactory create(AppModule appModule) {
    return new StopwatchFactory(appModule);
  }

  public static EventBus proxyStopwatch(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
