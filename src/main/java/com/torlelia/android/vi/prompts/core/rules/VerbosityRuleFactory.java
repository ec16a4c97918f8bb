/*
 * Builds VerbosityRule objects for Dagger from a VerbosityManager provider and a PromptFactory
 * provider, creating a new rule on each request.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.VerbosityManager;

public final class VerbosityRuleFactory implements dagger.internal.Factory<VerbosityRule> {
  private final javax.inject.Provider<VerbosityManager> verbosityManagerProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public VerbosityRuleFactory(
      javax.inject.Provider<VerbosityManager> verbosityManagerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.verbosityManagerProvider = verbosityManagerProvider;
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public VerbosityRule get() {
    return createInstance();
  }

  /**
   * VerbosityManager comes first to match the rule's constructor. Each call invokes both
   * providers, so whether rules share one manager depends on the provider's scoping, not on this
   * factory.
   */
  public VerbosityRule createInstance() {
    return new VerbosityRule(verbosityManagerProvider.get(), promptFactoryProvider.get());
  }

  public static VerbosityRuleFactory create(
      javax.inject.Provider<VerbosityManager> verbosityManagerProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new VerbosityRuleFactory(verbosityManagerProvider, promptFactoryProvider);
  }
}
