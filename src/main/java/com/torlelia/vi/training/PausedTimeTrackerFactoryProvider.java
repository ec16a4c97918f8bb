/*
 * Dagger factory for PausedTimeTrackerFactory. Each get() reads one clock and one workout store
 * from its providers and wraps them in a new factory, so every pause tracker that factory later
 * creates shares that clock and store.
 */
package com.torlelia.vi.training;

import com.torlelia.vi.training.ActiveTimeTracker.PausedTimeTracker.PausedTimeTrackerFactory;
import com.torlelia.vi.training.WorkoutSession.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PausedTimeTrackerFactoryProvider
    implements Factory<PausedTimeTrackerFactory> {
  private final Provider<Clock> clockProvider;

  private final Provider<WorkoutStore> stateProvider;

  public PausedTimeTrackerFactoryProvider(
      Provider<Clock> clockProvider, Provider<WorkoutStore> stateProvider) {
    this.clockProvider = clockProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public PausedTimeTrackerFactory get() {
    return new PausedTimeTrackerFactory(clockProvider.get(), stateProvider.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static PausedTimeTrackerFactoryProvider create(
      Provider<Clock> clockProvider, Provider<WorkoutStore> stateProvider) {
    return new PausedTimeTrackerFactoryProvider(clockProvider, stateProvider);
  }
}
