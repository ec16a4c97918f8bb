package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NumberAnswerMetric that resolves the PromptFactory only when get runs.
 */
public final class NumberAnswerMetricFactory implements Factory<NumberAnswerMetric> {
  private final Provider<PromptFactory> promptFactory;

  public NumberAnswerMetricFactory(Provider<PromptFactory> promptFactory) {
    this.promptFactory = promptFactory;
  }

  @Override
  public NumberAnswerMetric get() {
    // Each call builds a new metric, whose constructor registers it with the PromptFactory, so
    // calls are not idempotent.
    return new NumberAnswerMetric(promptFactory.get());
  }

  /**
   * Wraps the provider; resolves nothing.
   */
  public static NumberAnswerMetricFactory create(Provider<PromptFactory> promptFactory) {
    return new NumberAnswerMetricFactory(promptFactory);
  }
}
