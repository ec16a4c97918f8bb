/*
 * Supplies PlanRule objects for Dagger, each wrapping a PromptFactory obtained from the provider.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;

public final class PlanRuleFactory implements dagger.internal.Factory<PlanRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public PlanRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public PlanRule get() {
    return createInstance();
  }

  /**
   * The provider is called on each build, so two rules share a PromptFactory only if the provider
   * returns the same object.
   */
  public PlanRule createInstance() {
    return new PlanRule(promptFactoryProvider.get());
  }

  public static PlanRuleFactory create(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new PlanRuleFactory(promptFactoryProvider);
  }
}
