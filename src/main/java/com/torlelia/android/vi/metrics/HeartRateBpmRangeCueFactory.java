package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

/**
 * Every get() creates a new cue, and that cue registers itself with the PromptFactory.
 */
public final class HeartRateBpmRangeCueFactory implements b.a.c_2<HeartRateBpmRangeCue> {
  private final javax.a.a_2<PromptFactory> registryProvider;

  private final javax.a.a_2<WorkoutController> workoutProvider;

  private final javax.a.a_2<UnitFormatter> formatterProvider;

  
  public HeartRateBpmRangeCueFactory(javax.a.a_2<PromptFactory> registryProvider, 
                             javax.a.a_2<WorkoutController> workoutProvider, 
                             javax.a.a_2<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.workoutProvider = workoutProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public HeartRateBpmRangeCue get() {
    return createCue();
  }

  public HeartRateBpmRangeCue createCue() {
    // All three providers are queried on each call, so each cue receives whatever instances they
    // supply at that moment.
    return new HeartRateBpmRangeCue(registryProvider.get(), workoutProvider.get(), formatterProvider.get());
  }

  public static HeartRateBpmRangeCueFactory create(javax.a.a_2<PromptFactory> registryProvider, 
                                           javax.a.a_2<WorkoutController> workoutProvider, 
                                           javax.a.a_2<UnitFormatter> formatterProvider) {
    return new HeartRateBpmRangeCueFactory(registryProvider, workoutProvider, formatterProvider);
  }
}
