/*
 * Dagger factory that builds a WorkoutLogReader from six injected providers. Each get or create
 * call asks every provider for its current value and constructs a new reader. That reader's
 * constructor at once reads the log's header line from the stream. The static create only wires
 * the providers together and reads nothing.
 */
package com.torlelia.vi.training.g;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.engine.LocationFactory;
import com.torlelia.vi.training.engine.StatsEngine;

public final class WorkoutLogReaderProvider implements dagger.internal.Factory<WorkoutLogReader> {
  /**
   * The providers are stored unresolved, and nothing is fetched until create runs.
   */
  private final javax.inject.Provider<SessionConfig> workoutInputProvider;
  private final javax.inject.Provider<StatsEngine> locationSinkProvider;
  private final javax.inject.Provider<LocationFactory> locationFactoryProvider;
  private final javax.inject.Provider<WorkoutStore> workoutStateProvider;
  private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider;
  private final javax.inject.Provider<Logger> loggerProvider;

  public WorkoutLogReaderProvider(
      javax.inject.Provider<SessionConfig> workoutInputProvider, 
      javax.inject.Provider<StatsEngine> locationSinkProvider, 
      javax.inject.Provider<LocationFactory> locationFactoryProvider, 
      javax.inject.Provider<WorkoutStore> workoutStateProvider, 
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider, 
      javax.inject.Provider<Logger> loggerProvider) {
    this.workoutInputProvider = workoutInputProvider;
    this.locationSinkProvider = locationSinkProvider;
    this.locationFactoryProvider = locationFactoryProvider;
    this.workoutStateProvider = workoutStateProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * get delegates to create, so each injection receives a separate reader.
   */
  @Override
  public WorkoutLogReader get() { 
    return create();
  }

  public WorkoutLogReader create() {   
    // The arguments go in the reader constructor's order: session config, stats engine, location
    // factory, workout store, event bus, logger.
    return new WorkoutLogReader(workoutInputProvider.get(), locationSinkProvider.get(), locationFactoryProvider.get(), workoutStateProvider.get(), eventBusProvider.get(), loggerProvider.get());
  }

  /**
   * Static builder for the factory itself, the same as calling the constructor with these
   * providers.
   */
  public static WorkoutLogReaderProvider create(
      javax.inject.Provider<SessionConfig> workoutInputProvider, 
      javax.inject.Provider<StatsEngine> locationSinkProvider, 
      javax.inject.Provider<LocationFactory> locationFactoryProvider, 
      javax.inject.Provider<WorkoutStore> workoutStateProvider, 
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider, 
      javax.inject.Provider<Logger> loggerProvider) {
    return new WorkoutLogReaderProvider(workoutInputProvider, locationSinkProvider, locationFactoryProvider, workoutStateProvider, eventBusProvider, loggerProvider);
  }
}
