package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

/**
 * Every get() creates a new cue, and that cue registers itself with the PromptFactory.
 */
public final class AverageHeartRateCueFactory implements b.a.c_2<AverageHeartRateCue> {
  private final javax.a.a_2<PromptFactory> registryProvider;

  private final javax.a.a_2<WorkoutController> workoutProvider;

  private final javax.a.a_2<UnitFormatter> formatterProvider;

  
  public AverageHeartRateCueFactory(javax.a.a_2<PromptFactory> registryProvider, 
                             javax.a.a_2<WorkoutController> workoutProvider, 
                             javax.a.a_2<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.workoutProvider = workoutProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public AverageHeartRateCue get() {
    return createCue();
  }

  public AverageHeartRateCue createCue() {
    // All three providers are queried on each call, so each cue receives whatever instances they
    // supply at that moment.
    return new AverageHeartRateCue(registryProvider.get(), workoutProvider.get(), formatterProvider.get());
  }

  public static AverageHeartRateCueFactory create(javax.a.a_2<PromptFactory> registryProvider, 
                                           javax.a.a_2<WorkoutController> workoutProvider, 
                                           javax.a.a_2<UnitFormatter> formatterProvider) {
    return new AverageHeartRateCueFactory(registryProvider, workoutProvider, formatterProvider);
  }
}
