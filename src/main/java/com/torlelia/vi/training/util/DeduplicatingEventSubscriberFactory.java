/*
 * Dagger-style factory that builds an EventRelay around the Guava EventBus from its provider. Each
 * get call asks the provider again and returns a new relay, so relays share a bus only when the
 * provider returns the same one.
 */
package com.torlelia.vi.training.util;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DeduplicatingEventSubscriberFactory implements Factory<EventRelay> {
  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  public DeduplicatingEventSubscriberFactory(Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public EventRelay get() {
    return new EventRelay(eventBusProvider.get());
  }

  public static DeduplicatingEventSubscriberFactory create(
      Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    return new DeduplicatingEventSubscriberFactory(eventBusProvider);
  }
}
