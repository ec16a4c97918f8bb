package com.torlelia.vi.training.util;

import javax.a.a_2;
import b.a.c_2;

/**
 * Each get() creates a separate subscriber with its own seen-event record, handed the bus during
 * construction.
 */
public final class DeduplicatingEventSubscriberFactory implements c_2<DeduplicatingEventSubscriber> {
  private final a_2<com.google.common.a.d> eventBusProvider;

  public DeduplicatingEventSubscriberFactory(a_2<com.google.common.a.d> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DeduplicatingEventSubscriber get() {
    return new DeduplicatingEventSubscriber(eventBusProvider.get());
  }

  public static DeduplicatingEventSubscriberFactory create(
      a_2<com.google.common.a.d> eventBusProvider) {
    return new DeduplicatingEventSubscriberFactory(eventBusProvider);
  }
}
