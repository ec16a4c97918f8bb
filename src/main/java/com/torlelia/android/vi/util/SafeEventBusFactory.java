/*
 * Wraps the injected EventBus in a new SafeEventBus on every get() call. Each wrapper has its own
 * registration set, so two wrappers over the same bus do not see each other's registrations.
 */
package com.torlelia.android.vi.util;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SafeEventBusFactory implements Factory<SafeEventBus> {
  private final Provider<EventBus> eventBusProvider;

  public SafeEventBusFactory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SafeEventBus get() {
    return new SafeEventBus(eventBusProvider.get());
  }

  public static SafeEventBusFactory create(Provider<EventBus> eventBusProvider) {
    return new SafeEventBusFactory(eventBusProvider);
  }
}
