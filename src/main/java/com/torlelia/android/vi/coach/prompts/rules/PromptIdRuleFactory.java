/*
 * Dagger factory for PromptIdRule: get() takes a PromptFactory from sessionProvider and builds a
 * new rule with it on each call. The static create method wraps the constructor for callers that
 * hold only the provider.
 */
package com.torlelia.android.vi.coach.prompts.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.PromptIdRule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PromptIdRuleFactory implements Factory<PromptIdRule> {

  private final Provider<PromptFactory> sessionProvider;

  public PromptIdRuleFactory(Provider<PromptFactory> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PromptIdRule get() {
    return new PromptIdRule(sessionProvider.get());
  }

  public static PromptIdRuleFactory create(Provider<PromptFactory> sessionProvider) {
    return new PromptIdRuleFactory(sessionProvider);
  }
}
