/*
 * Builds ClockRule objects for Dagger from two providers; each get() yields a new rule holding a
 * PromptFactory and a WorkoutController pulled at that moment.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

public final class ClockRuleFactory implements dagger.internal.Factory<ClockRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  public ClockRuleFactory(
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<WorkoutController> workoutControllerProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
    this.workoutControllerProvider = workoutControllerProvider;
  }

  @Override
  public ClockRule get() {
    return createInstance();
  }

  /**
   * Argument order must match the ClockRule constructor, PromptFactory first and then
   * WorkoutController. Both providers are queried on every call, so whether rules share
   * dependencies depends on how those providers are scoped.
   */
  public ClockRule createInstance() {
    return new ClockRule(promptFactoryProvider.get(), workoutControllerProvider.get());
  }

  public static ClockRuleFactory create(
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<WorkoutController> workoutControllerProvider) {
    return new ClockRuleFactory(promptFactoryProvider, workoutControllerProvider);
  }
}
