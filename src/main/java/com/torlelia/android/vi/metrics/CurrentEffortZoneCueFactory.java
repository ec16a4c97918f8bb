package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

import io.realm.Realm;

/**
 * Every get() builds a new cue, and each cue registers itself with the PromptFactory in its
 * constructor.
 */
public final class CurrentEffortZoneCueFactory implements b.a.c_2<CurrentEffortZoneCue> {
  private final javax.a.a_2<WorkoutController> workoutProvider;

  private final javax.a.a_2<PromptFactory> registryProvider;

  private final javax.a.a_2<Realm> realmProvider;

  
  public CurrentEffortZoneCueFactory(javax.a.a_2<WorkoutController> workoutProvider, 
                             javax.a.a_2<PromptFactory> registryProvider, 
                             javax.a.a_2<Realm> realmProvider) {
     
     this.workoutProvider = workoutProvider;
     this.registryProvider = registryProvider;
     this.realmProvider = realmProvider;
   }

  @Override
  public CurrentEffortZoneCue get() {
    return createCue();
  }

  public CurrentEffortZoneCue createCue() {
    // A single Realm is fetched here and kept by the cue for its whole lifetime.
    return new CurrentEffortZoneCue(workoutProvider.get(), registryProvider.get(), realmProvider.get());
  }

  public static CurrentEffortZoneCueFactory create(javax.a.a_2<WorkoutController> workoutProvider, 
                                           javax.a.a_2<PromptFactory> registryProvider, 
                                           javax.a.a_2<Realm> realmProvider) {
    return new CurrentEffortZoneCueFactory(workoutProvider, registryProvider, realmProvider);
  }
}
