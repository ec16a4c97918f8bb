/*
 * Supplies FlowIdRule instances for Dagger, each built from a WorkoutController and a
 * PromptFactory drawn from their providers when get() or createInstance() is called.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.FlowIdRule;
import com.torlelia.android.vi.training.WorkoutController;

public final class FlowIdRuleFactory implements dagger.internal.Factory<FlowIdRule> {
  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public FlowIdRuleFactory(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.workoutControllerProvider = workoutControllerProvider;
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public FlowIdRule get() {
    return createInstance();
  }

  /**
   * Here the WorkoutController comes first, matching the FlowIdRule constructor; because the two
   * types differ, swapping the arguments would not compile.
   */
  public FlowIdRule createInstance() {
    return new FlowIdRule(workoutControllerProvider.get(), promptFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the providers in the same order.
   */
  public static FlowIdRuleFactory create(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new FlowIdRuleFactory(workoutControllerProvider, promptFactoryProvider);
  }
}
