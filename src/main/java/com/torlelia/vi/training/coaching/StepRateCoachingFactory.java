/*
 * Supplies StepRateCoachingModule instances from six providers: clock, workout store, event bus,
 * logger, engine definitions and workout. Each get or provideInstance call pulls a value from
 * every provider and constructs a new module. The module's constructor registers it on the event
 * bus it receives, so repeated calls add further subscribers rather than reusing one module.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateCoachingFactory implements Factory<StepRateCoachingModule> {
  private final Provider<ActiveTimeTracker> clockProvider;

  private final Provider<WorkoutStore> workoutStateHolderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EngineDefinitions> configProvider;

  private final Provider<TrainerWorkout> workoutProvider;

  public StepRateCoachingFactory(Provider<ActiveTimeTracker> clockProvider,
      Provider<WorkoutStore> workoutStateHolderProvider, Provider<EventBus> eventBusProvider,
      Provider<Logger> loggerProvider, Provider<EngineDefinitions> configProvider,
      Provider<TrainerWorkout> workoutProvider) {
    this.clockProvider = clockProvider;
    this.workoutStateHolderProvider = workoutStateHolderProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
    this.workoutProvider = workoutProvider;
  }

  /**
   * Delegates to provideInstance, so both paths build the module the same way.
   */
  @Override
  public StepRateCoachingModule get() {
    return provideInstance();
  }

  /**
   * Provider values are passed in the order the module constructor declares them. The module reads
   * the workout only to decide whether coaching is enabled, and reads only the step-rate coaching
   * section of the engine definitions.
   */
  public StepRateCoachingModule provideInstance() {
    return new StepRateCoachingModule(clockProvider.get(), workoutStateHolderProvider.get(), eventBusProvider.get(), loggerProvider.get(), configProvider.get(), workoutProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor; no provider is read until get is called.
   */
  public static StepRateCoachingFactory create(Provider<ActiveTimeTracker> clockProvider,
      Provider<WorkoutStore> workoutStateHolderProvider, Provider<EventBus> eventBusProvider,
      Provider<Logger> loggerProvider, Provider<EngineDefinitions> configProvider,
      Provider<TrainerWorkout> workoutProvider) {
    return new StepRateCoachingFactory(clockProvider, workoutStateHolderProvider, eventBusProvider, loggerProvider, configProvider, workoutProvider);
  }
}
