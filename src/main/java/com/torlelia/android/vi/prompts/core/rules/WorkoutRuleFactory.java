/*
 * Builds WorkoutRule objects for Dagger, each holding the WorkoutController and PromptFactory the
 * providers yield at build time.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

public final class WorkoutRuleFactory implements dagger.internal.Factory<WorkoutRule> {
  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public WorkoutRuleFactory(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.workoutControllerProvider = workoutControllerProvider;
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public WorkoutRule get() {
    return createInstance();
  }

  /**
   * Builds a fresh rule on each call, with the arguments in constructor order and
   * WorkoutController first; this factory keeps no rule between calls, so repeated calls give
   * distinct rules.
   */
  public WorkoutRule createInstance() {
    return new WorkoutRule(workoutControllerProvider.get(), promptFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same argument order.
   */
  public static WorkoutRuleFactory create(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new WorkoutRuleFactory(workoutControllerProvider, promptFactoryProvider);
  }
}
