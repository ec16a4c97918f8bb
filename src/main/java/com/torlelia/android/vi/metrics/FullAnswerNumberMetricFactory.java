package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FullAnswerNumberMetric that resolves the PromptFactory lazily at each get.
 */
public final class FullAnswerNumberMetricFactory implements Factory<FullAnswerNumberMetric> {
  private final Provider<PromptFactory> promptFactory;

  public FullAnswerNumberMetricFactory(Provider<PromptFactory> promptFactory) {
    this.promptFactory = promptFactory;
  }

  @Override
  public FullAnswerNumberMetric get() {
    // Every call creates a new metric, which registers itself with the PromptFactory.
    return new FullAnswerNumberMetric(promptFactory.get());
  }

  /**
   * Static constructor that wraps the provider.
   */
  public static FullAnswerNumberMetricFactory create(Provider<PromptFactory> promptFactory) {
    return new FullAnswerNumberMetricFactory(promptFactory);
  }
}
