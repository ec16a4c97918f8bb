/*
 * Supplies DateRangeEndRule, whose class comes from the injection.factories package rather than
 * this one, building a new instance per request around one PromptFactory.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.DateRangeEndRule;

public final class DateRangeEndRuleFactory implements dagger.internal.Factory<DateRangeEndRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public DateRangeEndRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public DateRangeEndRule get() {
    return createInstance();
  }

  /**
   * The PromptFactory is fetched from its provider on each call and is not cached by this factory.
   */
  public DateRangeEndRule createInstance() {
    return new DateRangeEndRule(promptFactoryProvider.get());
  }

  public static DateRangeEndRuleFactory create(
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new DateRangeEndRuleFactory(promptFactoryProvider);
  }
}
