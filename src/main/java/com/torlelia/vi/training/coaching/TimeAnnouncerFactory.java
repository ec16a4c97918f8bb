/*
 * Builds a TimeAnnouncer from a clock provider and an event bus provider. Each get call creates a
 * new announcer, which registers itself on the bus, and create is a static shortcut for the
 * constructor.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.ActiveTimeTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeAnnouncerFactory implements Factory<TimeAnnouncer> {
  private final Provider<ActiveTimeTracker> clockProvider;

  private final Provider<EventBus> eventBusProvider;

  public TimeAnnouncerFactory(Provider<ActiveTimeTracker> clockProvider,
      Provider<EventBus> eventBusProvider) {
    this.clockProvider = clockProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TimeAnnouncer get() {
    return provideInstance();
  }

  /**
   * Providers are read on each call, not at construction.
   */
  public TimeAnnouncer provideInstance() {
    return new TimeAnnouncer(clockProvider.get(), eventBusProvider.get());
  }

  public static TimeAnnouncerFactory create(Provider<ActiveTimeTracker> clockProvider,
      Provider<EventBus> eventBusProvider) {
    return new TimeAnnouncerFactory(clockProvider, eventBusProvider);
  }
}
