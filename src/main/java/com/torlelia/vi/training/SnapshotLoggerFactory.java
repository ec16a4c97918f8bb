/*
 * Dagger factory that builds a new SnapshotLogger on every get(), pulling the store, config, event
 * bus and logger from their providers. The logger's constructor opens its file and registers on
 * the bus, so each get() creates or truncates a file and adds another subscriber.
 */
package com.torlelia.vi.training;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotLoggerFactory implements Factory<SnapshotLogger> {
  private final Provider<WorkoutStore> stateProvider;

  private final Provider<SessionConfig> configProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Logger> loggerProvider;

  public SnapshotLoggerFactory(
      Provider<WorkoutStore> stateProvider,
      Provider<SessionConfig> configProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Logger> loggerProvider) {
    this.stateProvider = stateProvider;
    this.configProvider = configProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SnapshotLogger get() {
    return new SnapshotLogger(
        stateProvider.get(), configProvider.get(), eventBusProvider.get(), loggerProvider.get());
  }

  /**
   * Wraps the providers without calling them.
   */
  public static SnapshotLoggerFactory create(
      Provider<WorkoutStore> stateProvider,
      Provider<SessionConfig> configProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Logger> loggerProvider) {
    return new SnapshotLoggerFactory(stateProvider, configProvider, eventBusProvider, loggerProvider);
  }
}
