/*
 * Dagger factory for MaxOccurrencesRule, which takes a PromptFactory and a Guava EventBus. Each
 * get() call asks both providers for a value and builds a new rule with them. The EventBus comes
 * from the field named clockProvider. The static create method mirrors the constructor.
 */
package com.torlelia.android.vi.coach.prompts.rules;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.MaxOccurrencesRule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaxOccurrencesRuleFactory implements Factory<MaxOccurrencesRule> {
  private final Provider<PromptFactory> sessionProvider;

  /**
   * Supplies the EventBus, which is always passed as the second constructor argument, after the
   * PromptFactory.
   */
  private final Provider<EventBus> clockProvider;

  public MaxOccurrencesRuleFactory(
      Provider<PromptFactory> sessionProvider, Provider<EventBus> clockProvider) {
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public MaxOccurrencesRule get() {
    // Arguments must follow the MaxOccurrencesRule constructor order: PromptFactory first, then EventBus.
    return new MaxOccurrencesRule(sessionProvider.get(), clockProvider.get());
  }

  public static MaxOccurrencesRuleFactory create(
      Provider<PromptFactory> sessionProvider, Provider<EventBus> clockProvider) {
    return new MaxOccurrencesRuleFactory(sessionProvider, clockProvider);
  }
}
