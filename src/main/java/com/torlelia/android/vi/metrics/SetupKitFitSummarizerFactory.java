/*
 * Dagger factory that builds SetupKitFitSummarizer from the PromptFactory provider, which is its
 * only dependency.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetupKitFitSummarizerFactory implements Factory<SetupKitFitSummarizer> {
  private final Provider<PromptFactory> registryProvider;

  public SetupKitFitSummarizerFactory(Provider<PromptFactory> registryProvider) {  
    this.registryProvider = registryProvider;
  }

  @Override
  public SetupKitFitSummarizer get() {
    // Each call creates a new instance, and that instance registers itself.
    return new SetupKitFitSummarizer(registryProvider.get());
  }

  public static SetupKitFitSummarizerFactory create(Provider<PromptFactory> registryProvider) {  
    return new SetupKitFitSummarizerFactory(registryProvider);
  }
}
