/*
 * Builds TimeRangeEndRule objects, taken from the injection.factories package, for Dagger; each
 * request produces a new rule.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.TimeRangeEndRule;

public final class TimeRangeEndRuleFactory implements dagger.internal.Factory<TimeRangeEndRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public TimeRangeEndRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public TimeRangeEndRule get() {
    return createInstance();
  }

  /**
   * The PromptFactory is requested from its provider on every call, so this factory holds no
   * instance of its own between calls.
   */
  public TimeRangeEndRule createInstance() {
    return new TimeRangeEndRule(promptFactoryProvider.get());
  }

  public static TimeRangeEndRuleFactory create(
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new TimeRangeEndRuleFactory(promptFactoryProvider);
  }
}
