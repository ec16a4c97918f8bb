package com.torlelia.vi.training.g;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.engine.LocationFactory;
import com.torlelia.vi.training.engine.StatsEngine;

/**
 * Builds a new WorkoutLogReader on every get. Each reader immediately reads the header line from
 * the configured source stream.
 */
public final class WorkoutLogReaderProvider implements b.a.c_2<WorkoutLogReader> {
  private final javax.a.a_2<SessionConfig> workoutInputProvider;
  private final javax.a.a_2<StatsEngine> locationSinkProvider;
  private final javax.a.a_2<LocationFactory> locationFactoryProvider;
  private final javax.a.a_2<WorkoutStore> workoutStateProvider;
  private final javax.a.a_2<com.google.common.a.d> eventBusProvider;
  private final javax.a.a_2<Logger> loggerProvider;

  public WorkoutLogReaderProvider(
      javax.a.a_2<SessionConfig> workoutInputProvider, 
      javax.a.a_2<StatsEngine> locationSinkProvider, 
      javax.a.a_2<LocationFactory> locationFactoryProvider, 
      javax.a.a_2<WorkoutStore> workoutStateProvider, 
      javax.a.a_2<com.google.common.a.d> eventBusProvider, 
      javax.a.a_2<Logger> loggerProvider) {
    this.workoutInputProvider = workoutInputProvider;
    this.locationSinkProvider = locationSinkProvider;
    this.locationFactoryProvider = locationFactoryProvider;
    this.workoutStateProvider = workoutStateProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WorkoutLogReader get() { 
    return create();
  }

  public WorkoutLogReader create() {   
    // Calls get() on every dependency provider each time, so nothing is cached in this provider.
    return new WorkoutLogReader(workoutInputProvider.get(), locationSinkProvider.get(), locationFactoryProvider.get(), workoutStateProvider.get(), eventBusProvider.get(), loggerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static WorkoutLogReaderProvider create(
      javax.a.a_2<SessionConfig> workoutInputProvider, 
      javax.a.a_2<StatsEngine> locationSinkProvider, 
      javax.a.a_2<LocationFactory> locationFactoryProvider, 
      javax.a.a_2<WorkoutStore> workoutStateProvider, 
      javax.a.a_2<com.google.common.a.d> eventBusProvider, 
      javax.a.a_2<Logger> loggerProvider) {
    return new WorkoutLogReaderProvider(workoutInputProvider, locationSinkProvider, locationFactoryProvider, workoutStateProvider, eventBusProvider, loggerProvider);
  }
}
