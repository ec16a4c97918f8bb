/*
 * Dagger factory for StatsEngine. It keeps one Provider per engine dependency and resolves all of
 * them only when get is called, so each get call builds a separate engine from whatever the
 * providers return at that moment. Because the StatsEngine constructor registers itself with the
 * EventBus, every engine built this way starts receiving events. The static create method only
 * wraps the constructor.
 */
package com.torlelia.vi.training.engine;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.models.stats.EffortProvider;
import com.torlelia.vi.training.models.stats.HeartRateProvider;
import com.torlelia.vi.training.models.stats.PowerProvider;
import com.torlelia.vi.training.models.stats.SpeedProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatsEngineFactory implements Factory<StatsEngine> {
  /**
   * Each provider is held unresolved; none is asked for its value until get runs.
   */
  private final Provider<TrainingStorage> storageProvider;

  private final Provider<WorkoutStore> workoutStateProvider;

  private final Provider<TrainerWorkout> trainerWorkoutProvider;

  private final Provider<Clock> deviceManagerProvider;

  private final Provider<CadenceProvider> cadenceProvider;

  private final Provider<HeartRateProvider> heartRateProvider;

  private final Provider<PowerProvider> powerProvider;

  private final Provider<SpeedProvider> speedProvider;

  private final Provider<EffortProvider> effortProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EngineDefinitions> engineDefinitionsProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Parameter order follows the StatsEngine constructor: cadence, heart rate, power and speed come
   * in that sequence, even though the engine stores them in a different field order.
   */
  public StatsEngineFactory(
      Provider<TrainingStorage> storageProvider,
      Provider<WorkoutStore> workoutStateProvider,
      Provider<TrainerWorkout> trainerWorkoutProvider,
      Provider<Clock> deviceManagerProvider,
      Provider<CadenceProvider> cadenceProvider,
      Provider<HeartRateProvider> heartRateProvider,
      Provider<PowerProvider> powerProvider,
      Provider<SpeedProvider> speedProvider,
      Provider<EffortProvider> effortProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EngineDefinitions> engineDefinitionsProvider,
      Provider<Logger> loggerProvider) {
    this.storageProvider = storageProvider;
    this.workoutStateProvider = workoutStateProvider;
    this.trainerWorkoutProvider = trainerWorkoutProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.cadenceProvider = cadenceProvider;
    this.heartRateProvider = heartRateProvider;
    this.powerProvider = powerProvider;
    this.speedProvider = speedProvider;
    this.effortProvider = effortProvider;
    this.eventBusProvider = eventBusProvider;
    this.engineDefinitionsProvider = engineDefinitionsProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call resolves all twelve providers and constructs a new engine, so two calls produce two
   * engines, both registered with the EventBus; the arguments must stay in the constructor's exact
   * order, since several share a shape only by position.
   */
  @Override
  public StatsEngine get() {
    return new StatsEngine(
      storageProvider.get(), 
      workoutStateProvider.get(), 
      trainerWorkoutProvider.get(), 
      deviceManagerProvider.get(), 
      cadenceProvider.get(), 
      heartRateProvider.get(), 
      powerProvider.get(), 
      speedProvider.get(), 
      effortProvider.get(), 
      eventBusProvider.get(), 
      engineDefinitionsProvider.get(), 
      loggerProvider.get());
  }

  /**
   * Static entry point that just forwards the providers to the constructor in the same order.
   */
  public static StatsEngineFactory create(
      Provider<TrainingStorage> storageProvider,
      Provider<WorkoutStore> workoutStateProvider,
      Provider<TrainerWorkout> trainerWorkoutProvider,
      Provider<Clock> deviceManagerProvider,
      Provider<CadenceProvider> cadenceProvider,
      Provider<HeartRateProvider> heartRateProvider,
      Provider<PowerProvider> powerProvider,
      Provider<SpeedProvider> speedProvider,
      Provider<EffortProvider> effortProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EngineDefinitions> engineDefinitionsProvider,
      Provider<Logger> loggerProvider) {  
    return new StatsEngineFactory(
        storageProvider, 
        workoutStateProvider, 
        trainerWorkoutProvider, 
        deviceManagerProvider, 
        cadenceProvider, 
        heartRateProvider, 
        powerProvider, 
        speedProvider, 
        effortProvider, 
        eventBusProvider, 
        engineDefinitionsProvider, 
        loggerProvider);
  }
}
