/*
 * Dagger factory for TimeToBreakSummarizer. Its only provider is the PromptFactory, which get
 * resolves before constructing the summarizer.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeToBreakSummarizerFactory implements Factory<TimeToBreakSummarizer> {
  private final Provider<PromptFactory> registryProvider;

  public TimeToBreakSummarizerFactory(Provider<PromptFactory> registryProvider) {  
    this.registryProvider = registryProvider;
  }

  @Override
  public TimeToBreakSummarizer get() {
    // Each call builds a new summarizer, and that summarizer registers itself with the
    // PromptFactory.
    return new TimeToBreakSummarizer(registryProvider.get());
  }

  public static TimeToBreakSummarizerFactory create(Provider<PromptFactory> registryProvider) {  
    return new TimeToBreakSummarizerFactory(registryProvider);
  }
}
