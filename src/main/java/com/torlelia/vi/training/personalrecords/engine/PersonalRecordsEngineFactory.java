/*
 * Builds PersonalRecordsEngine instances for dependency injection through Dagger's Factory
 * interface. Each of the six dependencies is held as a provider and resolved only when an engine
 * is built. Every call to get or createEngine asks each provider once and returns a new engine, so
 * whether dependencies are shared between engines depends on the providers.
 */
package com.torlelia.vi.training.personalrecords.engine;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;

public final class PersonalRecordsEngineFactory implements dagger.internal.Factory<PersonalRecordsEngine> {
	  /**
	   * Kept as providers so nothing is resolved when the factory itself is created.
	   */
	  private final javax.inject.Provider<TrainingStorage> storageProvider;
	  private final javax.inject.Provider<WorkoutStore> sessionProvider;
	  private final javax.inject.Provider<TrainerWorkout> workoutProvider;
	  private final javax.inject.Provider<EventBus> eventBusProvider;
	  private final javax.inject.Provider<Logger> loggerProvider;
	  private final javax.inject.Provider<EngineDefinitions> definitionsProvider;

	  public PersonalRecordsEngineFactory(javax.inject.Provider<TrainingStorage> storageProvider, javax.inject.Provider<WorkoutStore> sessionProvider, javax.inject.Provider<TrainerWorkout> workoutProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<EngineDefinitions> definitionsProvider) {
	    this.storageProvider = storageProvider;
	    this.sessionProvider = sessionProvider;
	    this.workoutProvider = workoutProvider;
	    this.eventBusProvider = eventBusProvider;
	    this.loggerProvider = loggerProvider;
	    this.definitionsProvider = definitionsProvider;
	  }

	  /**
	   * Provider order must match the engine constructor's parameter order: storage, session,
	   * workout, event bus, logger, definitions.
	   */
	  public PersonalRecordsEngine createEngine() {
	    return new PersonalRecordsEngine(storageProvider.get(), sessionProvider.get(), workoutProvider.get(), eventBusProvider.get(), loggerProvider.get(), definitionsProvider.get());
	  }

	  /**
	   * Called for every injection, and no engine is cached here.
	   */
	  @Override
	  public PersonalRecordsEngine get() {
	    return createEngine();
	  }

	  /**
	   * Static entry point that only wraps the providers; no dependency is resolved until get is
	   * called.
	   */
	  public static PersonalRecordsEngineFactory create(javax.inject.Provider<TrainingStorage> storageProvider, javax.inject.Provider<WorkoutStore> sessionProvider, javax.inject.Provider<TrainerWorkout> workoutProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<EngineDefinitions> definitionsProvider) {
	    return new PersonalRecordsEngineFactory(storageProvider, sessionProvider, workoutProvider, eventBusProvider, loggerProvider, definitionsProvider);
	  }
}
