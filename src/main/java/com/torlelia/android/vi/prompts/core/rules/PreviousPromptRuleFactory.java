/*
 * Builds PreviousPromptRule objects for Dagger from a WorkoutController provider and a
 * PromptFactory provider; nothing is cached between requests.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

public final class PreviousPromptRuleFactory implements dagger.internal.Factory<PreviousPromptRule> {
  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public PreviousPromptRuleFactory(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.workoutControllerProvider = workoutControllerProvider;
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public PreviousPromptRule get() {
    return createInstance();
  }

  /**
   * Both dependencies are pulled at build time in the constructor's order, WorkoutController then
   * PromptFactory, so each rule reflects what the providers return at the moment get() is called.
   */
  public PreviousPromptRule createInstance() {
    return new PreviousPromptRule(workoutControllerProvider.get(), promptFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same argument order.
   */
  public static PreviousPromptRuleFactory create(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new PreviousPromptRuleFactory(workoutControllerProvider, promptFactoryProvider);
  }
}
