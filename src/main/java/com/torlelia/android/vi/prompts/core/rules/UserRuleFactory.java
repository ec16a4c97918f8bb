/*
 * Supplies UserRule objects for Dagger, each built around a PromptFactory from the provider.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;

public final class UserRuleFactory implements dagger.internal.Factory<UserRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public UserRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public UserRule get() {
    return createInstance();
  }

  /**
   * A new rule is made on each call, and the provider is queried each time rather than once at
   * construction.
   */
  public UserRule createInstance() {
    return new UserRule(promptFactoryProvider.get());
  }

  public static UserRuleFactory create(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new UserRuleFactory(promptFactoryProvider);
  }
}
