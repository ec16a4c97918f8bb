/*
 * Dagger factory that builds a new ActiveTimeTracker on every get(), pulling a clock, an event bus
 * and a pause tracker factory from its providers. Each tracker registers itself on the bus in its
 * constructor, so every get() adds another subscriber to stage and pause events.
 */
package com.torlelia.vi.training;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.ActiveTimeTracker.PausedTimeTracker.PausedTimeTrackerFactory;
import com.torlelia.vi.training.WorkoutSession.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTimeTrackerFactory implements Factory<ActiveTimeTracker> {
  private final Provider<Clock> clockProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PausedTimeTrackerFactory> trackerFactoryProvider;

  public ActiveTimeTrackerFactory(
      Provider<Clock> clockProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PausedTimeTrackerFactory> trackerFactoryProvider) {
    this.clockProvider = clockProvider;
    this.eventBusProvider = eventBusProvider;
    this.trackerFactoryProvider = trackerFactoryProvider;
  }

  @Override
  public ActiveTimeTracker get() {
    return new ActiveTimeTracker(
        clockProvider.get(), eventBusProvider.get(), trackerFactoryProvider.get());
  }

  /**
   * Wraps the three providers without calling any of them; they are read only when get() runs.
   */
  public static ActiveTimeTrackerFactory create(
      Provider<Clock> clockProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PausedTimeTrackerFactory> trackerFactoryProvider) {
    return new ActiveTimeTrackerFactory(clockProvider, eventBusProvider, trackerFactoryProvider);
  }
}
