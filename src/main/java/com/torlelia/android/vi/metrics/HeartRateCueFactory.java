/*
 * Supplies CurrentCadenceMetric objects through Dagger's Factory interface, built from providers
 * of the prompt factory, the workout controller and the unit formatter.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public final class HeartRateCueFactory implements dagger.internal.Factory<CurrentCadenceMetric> {
  private final javax.inject.Provider<PromptFactory> registryProvider;

  private final javax.inject.Provider<WorkoutController> workoutProvider;

  private final javax.inject.Provider<UnitFormatter> formatterProvider;

  
  public HeartRateCueFactory(javax.inject.Provider<PromptFactory> registryProvider, 
                             javax.inject.Provider<WorkoutController> workoutProvider, 
                             javax.inject.Provider<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.workoutProvider = workoutProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public CurrentCadenceMetric get() {
    // Delegates to createCue, so every Dagger request builds a new CurrentCadenceMetric.
    return createCue();
  }

  /**
   * Resolves all three providers on each call and passes them in that order (prompt factory,
   * workout, formatter) to the CurrentCadenceMetric constructor.
   */
  public CurrentCadenceMetric createCue() {
    return new CurrentCadenceMetric(registryProvider.get(), workoutProvider.get(), formatterProvider.get());
  }

  /**
   * Only stores the given providers. Nothing is resolved until get or createCue runs.
   */
  public static HeartRateCueFactory create(javax.inject.Provider<PromptFactory> registryProvider, 
                                           javax.inject.Provider<WorkoutController> workoutProvider, 
                                           javax.inject.Provider<UnitFormatter> formatterProvider) {
    return new HeartRateCueFactory(registryProvider, workoutProvider, formatterProvider);
  }
}
