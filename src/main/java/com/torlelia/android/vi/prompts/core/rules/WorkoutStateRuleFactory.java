/*
 * Supplies WorkoutStateRule objects for Dagger from a WorkoutController provider and a
 * PromptFactory provider, building a new rule on every request.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

public final class WorkoutStateRuleFactory implements dagger.internal.Factory<WorkoutStateRule> {
  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public WorkoutStateRuleFactory(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.workoutControllerProvider = workoutControllerProvider;
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public WorkoutStateRule get() {
    return createInstance();
  }

  /**
   * Both providers are queried at build time in the constructor's order, WorkoutController then
   * PromptFactory, so every call yields a distinct rule even when the providers return shared
   * dependencies.
   */
  public WorkoutStateRule createInstance() {
    return new WorkoutStateRule(workoutControllerProvider.get(), promptFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same argument order.
   */
  public static WorkoutStateRuleFactory create(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new WorkoutStateRuleFactory(workoutControllerProvider, promptFactoryProvider);
  }
}
