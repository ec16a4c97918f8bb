/*
 * Dagger factory for IndoorRule: each get() call asks trainingProvider for a WorkoutController and
 * sessionProvider for a PromptFactory, then passes them to the IndoorRule constructor in that
 * order. The static create method only wraps the constructor.
 */
package com.torlelia.android.vi.coach.prompts.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.IndoorRule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IndoorRuleFactory implements Factory<IndoorRule> {
  private final Provider<com.torlelia.android.vi.training.WorkoutController> trainingProvider;

  private final Provider<PromptFactory> sessionProvider;

  public IndoorRuleFactory(
      Provider<com.torlelia.android.vi.training.WorkoutController> trainingProvider,
      Provider<PromptFactory> sessionProvider) {
    this.trainingProvider = trainingProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public IndoorRule get() {
    // Both providers are called again on every get(), so whether two rules share a controller or
    // PromptFactory depends on how those providers are scoped.
    return new IndoorRule(trainingProvider.get(), sessionProvider.get());
  }

  public static IndoorRuleFactory create(
      Provider<com.torlelia.android.vi.training.WorkoutController> trainingProvider,
      Provider<PromptFactory> sessionProvider) {
    return new IndoorRuleFactory(trainingProvider, sessionProvider);
  }
}
