/*
 * Builds LocationRule objects for Dagger, each holding a WorkoutController and a PromptFactory
 * taken from their providers when the rule is requested.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

public final class LocationRuleFactory implements dagger.internal.Factory<LocationRule> {
  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public LocationRuleFactory(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.workoutControllerProvider = workoutControllerProvider;
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public LocationRule get() {
    return createInstance();
  }

  /**
   * Makes a new rule per call. The WorkoutController argument comes first to match the
   * LocationRule constructor, and both providers are queried each time, so any sharing of
   * instances depends on how they are scoped.
   */
  public LocationRule createInstance() {
    return new LocationRule(workoutControllerProvider.get(), promptFactoryProvider.get());
  }

  public static LocationRuleFactory create(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new LocationRuleFactory(workoutControllerProvider, promptFactoryProvider);
  }
}
