/*
 * Supplies PromptTypeRule objects to Dagger, creating a new rule around a PromptFactory each time
 * one is requested.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;

public final class PromptTypeRuleFactory implements dagger.internal.Factory<PromptTypeRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public PromptTypeRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public PromptTypeRule get() {
    return createInstance();
  }

  /**
   * Querying the provider here rather than in the constructor defers the provider call until a
   * rule is actually needed.
   */
  public PromptTypeRule createInstance() {
    return new PromptTypeRule(promptFactoryProvider.get());
  }

  public static PromptTypeRuleFactory create(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new PromptTypeRuleFactory(promptFactoryProvider);
  }
}
