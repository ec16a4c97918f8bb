package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

/**
 * Produces CurrentCadenceMetric instances. Every get() creates a new one.
 */
public final class HeartRateCueFactory implements b.a.c_2<CurrentCadenceMetric> {
  private final javax.a.a_2<PromptFactory> registryProvider;

  private final javax.a.a_2<WorkoutController> workoutProvider;

  private final javax.a.a_2<UnitFormatter> formatterProvider;

  
  public HeartRateCueFactory(javax.a.a_2<PromptFactory> registryProvider, 
                             javax.a.a_2<WorkoutController> workoutProvider, 
                             javax.a.a_2<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.workoutProvider = workoutProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public CurrentCadenceMetric get() {
    return createCue();
  }

  public CurrentCadenceMetric createCue() {
    // All three providers are queried on each call, so each metric receives whatever instances the
    // providers supply at that moment.
    return new CurrentCadenceMetric(registryProvider.get(), workoutProvider.get(), formatterProvider.get());
  }

  public static HeartRateCueFactory create(javax.a.a_2<PromptFactory> registryProvider, 
                                           javax.a.a_2<WorkoutController> workoutProvider, 
                                           javax.a.a_2<UnitFormatter> formatterProvider) {
    return new HeartRateCueFactory(registryProvider, workoutProvider, formatterProvider);
  }
}
