/*
 * Builds SequenceRule objects for Dagger; every get() returns a new rule wrapping the
 * PromptFactory the provider supplies at that moment.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;

public final class SequenceRuleFactory implements dagger.internal.Factory<SequenceRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public SequenceRuleFactory(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public SequenceRule get() {
    return createInstance();
  }

  /**
   * No state beyond the provider is kept, so calls are independent and may be repeated freely.
   */
  public SequenceRule createInstance() {
    return new SequenceRule(promptFactoryProvider.get());
  }

  public static SequenceRuleFactory create(javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new SequenceRuleFactory(promptFactoryProvider);
  }
}
