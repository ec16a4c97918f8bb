package com.torlelia.android.vi.util;

import com.google.common.a.d;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SafeEventBusFactory implements Factory<SafeEventBus> {
  private final Provider<d> eventBusProvider;

  public SafeEventBusFactory(Provider<d> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SafeEventBus get() {
    // Each get() makes a new wrapper with its own empty registration set, so registrations are not
    // shared between instances.
    return new SafeEventBus(eventBusProvider.get());
  }

  public static SafeEventBusFactory create(Provider<d> eventBusProvider) {
    return new SafeEventBusFactory(eventBusProvider);
  }
}
