/*
 * Builds AverageHeartRateCue objects for Dagger's Factory interface from three providers: the
 * prompt factory, the workout controller and the unit formatter.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public final class AverageHeartRateCueFactory implements dagger.internal.Factory<AverageHeartRateCue> {
  private final javax.inject.Provider<PromptFactory> registryProvider;

  private final javax.inject.Provider<WorkoutController> workoutProvider;

  private final javax.inject.Provider<UnitFormatter> formatterProvider;

  
  public AverageHeartRateCueFactory(javax.inject.Provider<PromptFactory> registryProvider, 
                             javax.inject.Provider<WorkoutController> workoutProvider, 
                             javax.inject.Provider<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.workoutProvider = workoutProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public AverageHeartRateCue get() {
    // Delegates to createCue, so every Dagger request yields a fresh cue instead of a cached one.
    return createCue();
  }

  /**
   * Resolves all three providers on each call and builds a new cue. The cue constructor registers
   * itself with the prompt factory, so every call also adds one more registration.
   */
  public AverageHeartRateCue createCue() {
    return new AverageHeartRateCue(registryProvider.get(), workoutProvider.get(), formatterProvider.get());
  }

  /**
   * Only wraps the given providers. Nothing is resolved until get or createCue runs.
   */
  public static AverageHeartRateCueFactory create(javax.inject.Provider<PromptFactory> registryProvider, 
                                           javax.inject.Provider<WorkoutController> workoutProvider, 
                                           javax.inject.Provider<UnitFormatter> formatterProvider) {
    return new AverageHeartRateCueFactory(registryProvider, workoutProvider, formatterProvider);
  }
}
