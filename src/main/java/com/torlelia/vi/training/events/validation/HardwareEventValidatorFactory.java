/*
 * Dagger factory that builds a new HardwareEventValidator on each get call, taking every
 * dependency from its provider at that moment. The validator's constructor registers it with the
 * TrainingEventValidator and the event bus, so each get call adds another bus subscriber.
 * Registration is keyed by toString, so a later instance replaces the earlier one in the validator
 * map, while the earlier one stays subscribed to the bus.
 */
package com.torlelia.vi.training.events.validation;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HardwareEventValidatorFactory implements Factory<HardwareEventValidator> {
  private final Provider<TrainingEventValidator> eventValidatorProvider;

  private final Provider<EngineDefinitions> definitionsProvider;

  private final Provider<WorkoutStore> workoutStoreProvider;

  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Logger> loggerProvider;

  public HardwareEventValidatorFactory(
      Provider<TrainingEventValidator> eventValidatorProvider,
      Provider<EngineDefinitions> definitionsProvider,
      Provider<WorkoutStore> workoutStoreProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    this.eventValidatorProvider = eventValidatorProvider;
    this.definitionsProvider = definitionsProvider;
    this.workoutStoreProvider = workoutStoreProvider;
    this.workoutProvider = workoutProvider;
    this.busProvider = busProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HardwareEventValidator get() {
    // Providers are resolved in constructor order: event validator, definitions, store, workout,
    // bus, then logger.
    return new HardwareEventValidator(
        eventValidatorProvider.get(),
        definitionsProvider.get(),
        workoutStoreProvider.get(),
        workoutProvider.get(),
        busProvider.get(),
        loggerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static HardwareEventValidatorFactory create(
      Provider<TrainingEventValidator> eventValidatorProvider,
      Provider<EngineDefinitions> definitionsProvider,
      Provider<WorkoutStore> workoutStoreProvider,
      Provider<TrainerWorkout> workoutProvider,
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    return new HardwareEventValidatorFactory(
        eventValidatorProvider,
        definitionsProvider,
        workoutStoreProvider,
        workoutProvider,
        busProvider,
        loggerProvider);
  }
}
