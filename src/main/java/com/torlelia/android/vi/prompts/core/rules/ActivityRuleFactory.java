/*
 * Supplies ActivityRule objects to Dagger: the factory keeps a PromptFactory provider and builds a
 * fresh rule around it on each request.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;

public final class ActivityRuleFactory implements dagger.internal.Factory<ActivityRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public ActivityRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public ActivityRule get() {
    return createInstance();
  }

  /**
   * The provider is called here at build time, not in the constructor, so each rule gets whatever
   * PromptFactory the provider yields then.
   */
  public ActivityRule createInstance() {
    return new ActivityRule(promptFactoryProvider.get());
  }

  public static ActivityRuleFactory create(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new ActivityRuleFactory(promptFactoryProvider);
  }
}
