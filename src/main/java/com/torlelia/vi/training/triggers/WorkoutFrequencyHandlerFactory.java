/*
 * Dagger-style factory for WorkoutFrequencyHandler. It stores providers for the registry, event
 * bus, training storage and logger, and resolves all four on each get().
 */
package com.torlelia.vi.training.triggers;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public final class WorkoutFrequencyHandlerFactory implements Factory<WorkoutFrequencyHandler> {
  private final Provider<RouteRegistry> eventBusProvider;

  private final Provider<com.google.common.eventbus.EventBus> sinkProvider;

  /**
   * The handler reads its workout storage from this TrainingStorage when it is constructed.
   */
  private final Provider<TrainingStorage> storageProvider;

  private final Provider<Logger> loggerProvider;

  public WorkoutFrequencyHandlerFactory(
      Provider<RouteRegistry> eventBusProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<TrainingStorage> storageProvider,
      Provider<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.sinkProvider = sinkProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WorkoutFrequencyHandler get() {
    // Argument order follows the handler's constructor, with the event bus second and storage
    // third. Each call builds a new handler that registers itself for the workout-frequency route.
    return new WorkoutFrequencyHandler(
        eventBusProvider.get(),
        sinkProvider.get(),
        storageProvider.get(),
        loggerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static WorkoutFrequencyHandlerFactory create(
      Provider<RouteRegistry> eventBusProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<TrainingStorage> storageProvider,
      Provider<Logger> loggerProvider) {
    return new WorkoutFrequencyHandlerFactory(
        eventBusProvider, sinkProvider, storageProvider, loggerProvider);
  }
}
