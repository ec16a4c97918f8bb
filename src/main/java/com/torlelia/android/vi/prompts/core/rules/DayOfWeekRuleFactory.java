/*
 * Builds DayOfWeekRule objects, imported from the injection.factories package, for Dagger; each
 * request yields a new rule.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.DayOfWeekRule;

public final class DayOfWeekRuleFactory implements dagger.internal.Factory<DayOfWeekRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public DayOfWeekRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public DayOfWeekRule get() {
    return createInstance();
  }

  /**
   * Resolves the PromptFactory provider on every call, so no rule or dependency is held between
   * calls.
   */
  public DayOfWeekRule createInstance() {
    return new DayOfWeekRule(promptFactoryProvider.get());
  }

  public static DayOfWeekRuleFactory create(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new DayOfWeekRuleFactory(promptFactoryProvider);
  }
}
