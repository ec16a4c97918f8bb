/*
 * Dagger factory for InsightRegistry. It stores a workout provider and a definitions provider and,
 * on each get, builds a fresh registry from what they currently return.
 */
package com.torlelia.vi.training.insight.engine;

import dagger.internal.Factory;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import javax.inject.Provider;

public final class RegistryFactory implements Factory<InsightRegistry> {
  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<EngineDefinitions> definitionsProvider;

  @Override
  public InsightRegistry get() {
    return getName();
  }

  public RegistryFactory(Provider<TrainerWorkout> workoutProvider,
                         Provider<EngineDefinitions> definitionsProvider) {
    this.workoutProvider = workoutProvider;
    this.definitionsProvider = definitionsProvider;
  }

  /**
   * Nothing is cached, so each call re-reads the workout and definitions and rebuilds the
   * blacklist and trigger indexes.
   */
  public InsightRegistry getName() {
    return new InsightRegistry(workoutProvider.get(), definitionsProvider.get());
  }

  public static RegistryFactory newInstance(Provider<TrainerWorkout> workoutProvider,
                                            Provider<EngineDefinitions> definitionsProvider) {
    return new RegistryFactory(workoutProvider, definitionsProvider);
  }
}
