/*
 * Supplies TimeOfDayRule objects for Dagger from a PromptFactory provider and a provider of a
 * Guava EventBus.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;

public final class TimeOfDayRuleFactory implements dagger.internal.Factory<TimeOfDayRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  /**
   * Holds the EventBus provider under this field name; the rule receives the EventBus as its
   * second constructor argument.
   */
  private final javax.inject.Provider<com.google.common.eventbus.EventBus> clockProvider;

  public TimeOfDayRuleFactory(
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> clockProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TimeOfDayRule get() {
    return createInstance();
  }

  /**
   * Both providers are resolved on each build, PromptFactory first, matching the TimeOfDayRule
   * constructor order.
   */
  public TimeOfDayRule createInstance() {
    return new TimeOfDayRule(promptFactoryProvider.get(), clockProvider.get());
  }

  public static TimeOfDayRuleFactory create(
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> clockProvider) {
    return new TimeOfDayRuleFactory(promptFactoryProvider, clockProvider);
  }
}
