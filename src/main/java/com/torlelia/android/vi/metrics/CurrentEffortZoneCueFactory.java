/*
 * Supplies CurrentEffortZoneCue objects through Dagger's Factory interface, built from providers
 * of the workout controller, the prompt factory and the Realm.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

import io.realm.Realm;

public final class CurrentEffortZoneCueFactory implements dagger.internal.Factory<CurrentEffortZoneCue> {
  private final javax.inject.Provider<WorkoutController> workoutProvider;

  private final javax.inject.Provider<PromptFactory> registryProvider;

  private final javax.inject.Provider<Realm> realmProvider;

  
  public CurrentEffortZoneCueFactory(javax.inject.Provider<WorkoutController> workoutProvider, 
                             javax.inject.Provider<PromptFactory> registryProvider, 
                             javax.inject.Provider<Realm> realmProvider) {
     
     this.workoutProvider = workoutProvider;
     this.registryProvider = registryProvider;
     this.realmProvider = realmProvider;
   }

  @Override
  public CurrentEffortZoneCue get() {
    // Delegates to createCue, so each request builds a separate cue.
    return createCue();
  }

  /**
   * Resolves every provider on each call. Each cue holds whatever Realm the provider returns at
   * that moment, and each one registers itself with the prompt factory again.
   */
  public CurrentEffortZoneCue createCue() {
    return new CurrentEffortZoneCue(workoutProvider.get(), registryProvider.get(), realmProvider.get());
  }

  /**
   * Only stores the providers. No dependency is resolved here.
   */
  public static CurrentEffortZoneCueFactory create(javax.inject.Provider<WorkoutController> workoutProvider, 
                                           javax.inject.Provider<PromptFactory> registryProvider, 
                                           javax.inject.Provider<Realm> realmProvider) {
    return new CurrentEffortZoneCueFactory(workoutProvider, registryProvider, realmProvider);
  }
}
