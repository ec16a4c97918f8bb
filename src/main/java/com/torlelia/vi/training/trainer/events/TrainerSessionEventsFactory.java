/*
 * Creates TrainerSessionEvents from seven providers, one for each constructor argument. get() and
 * createInstance() call every provider afresh and build a new object each time, so nothing is
 * cached between calls. Each object it returns registers itself on the bus from eventBusProvider.
 * Calling get() twice therefore leaves two subscribers that both react to the same events.
 */
package com.torlelia.vi.training.trainer.events;

import dagger.internal.Factory;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.insight.engine.InsightManager;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;

import javax.inject.Provider;

public final class TrainerSessionEventsFactory implements Factory<TrainerSessionEvents> {
  private final Provider<WorkoutStore> sessionProvider;

  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<InsightManager> insightSourceProvider;

  private final Provider<Clock> dataSourceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EngineDefinitions> definitionsProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get() or createInstance()
   * runs.
   */
  public TrainerSessionEventsFactory(Provider<WorkoutStore> sessionProvider, Provider<TrainerWorkout> workoutProvider, Provider<InsightManager> insightSourceProvider, Provider<Clock> dataSourceProvider, Provider<EventBus> eventBusProvider, Provider<Logger> loggerProvider, Provider<EngineDefinitions> definitionsProvider) {  
    this.sessionProvider = sessionProvider;
    this.workoutProvider = workoutProvider;
    this.insightSourceProvider = insightSourceProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
    this.definitionsProvider = definitionsProvider;
  }

  @Override
  public TrainerSessionEvents get() {  
    // Delegates to createInstance, so both entry points behave identically.
    return createInstance();
  }

  public TrainerSessionEvents createInstance() {  
    // Arguments follow TrainerSessionEvents' parameter order: session, workout, insight manager,
    // clock, bus, logger, then engine definitions.
    return new TrainerSessionEvents(sessionProvider.get(), workoutProvider.get(), insightSourceProvider.get(), dataSourceProvider.get(), eventBusProvider.get(), loggerProvider.get(), definitionsProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same seven providers in the same order.
   */
  public static TrainerSessionEventsFactory create(Provider<WorkoutStore> sessionProvider, Provider<TrainerWorkout> workoutProvider, Provider<InsightManager> insightSourceProvider, Provider<Clock> dataSourceProvider, Provider<EventBus> eventBusProvider, Provider<Logger> loggerProvider, Provider<EngineDefinitions> definitionsProvider) {  
    return new TrainerSessionEventsFactory(sessionProvider, workoutProvider, insightSourceProvider, dataSourceProvider, eventBusProvider, loggerProvider, definitionsProvider);
  }


}
