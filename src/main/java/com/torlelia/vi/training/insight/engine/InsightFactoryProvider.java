/*
 * Dagger factory for InsightFactory. It keeps one javax.inject Provider for each constructor
 * argument. Each get pulls a value from every provider and builds a new InsightFactory. Whether
 * those values are shared instances depends on the providers supplied. The static create works the
 * same as calling the constructor.
 */
package com.torlelia.vi.training.insight.engine;

import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import dagger.internal.Factory;

public final  class InsightFactoryProvider implements Factory<InsightFactory> {
  private final javax.inject.Provider<InsightManager> managerProvider;

  private final javax.inject.Provider<TrainingStorage> storageProvider;

  private final javax.inject.Provider<ActiveTimeTracker> sessionProvider;

  private final javax.inject.Provider<InsightRegistry> configsProvider;

  private final javax.inject.Provider<InsightRegistry2> registryProvider;

  private final javax.inject.Provider<WorkoutStore> stateProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public InsightFactoryProvider(
      javax.inject.Provider<InsightManager> managerProvider,
      javax.inject.Provider<TrainingStorage> storageProvider,
      javax.inject.Provider<ActiveTimeTracker> sessionProvider,
      javax.inject.Provider<InsightRegistry> configsProvider,
      javax.inject.Provider<InsightRegistry2> registryProvider,
      javax.inject.Provider<WorkoutStore> stateProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    this.managerProvider = managerProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.configsProvider = configsProvider;
    this.registryProvider = registryProvider;
    this.stateProvider = stateProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Arguments follow the InsightFactory constructor order: manager, storage, session, configs,
   * registry, state, logger. Each call returns a fresh factory, so any scoping has to come from
   * whatever calls get.
   */
  @Override
  public InsightFactory get() {
    return new InsightFactory(
        managerProvider.get(),
        storageProvider.get(),
        sessionProvider.get(),
        configsProvider.get(),
        registryProvider.get(),
        stateProvider.get(),
        loggerProvider.get());
  }

  /**
   * Takes the same seven providers, in the same order, and wraps them exactly as the constructor
   * does.
   */
  public static InsightFactoryProvider create(
      javax.inject.Provider<InsightManager> managerProvider,
      javax.inject.Provider<TrainingStorage> storageProvider,
      javax.inject.Provider<ActiveTimeTracker> sessionProvider,
      javax.inject.Provider<InsightRegistry> configsProvider,
      javax.inject.Provider<InsightRegistry2> registryProvider,
      javax.inject.Provider<WorkoutStore> stateProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    return new InsightFactoryProvider(
        managerProvider,
        storageProvider,
        sessionProvider,
        configsProvider,
        registryProvider,
        stateProvider,
        loggerProvider);
  }
}
