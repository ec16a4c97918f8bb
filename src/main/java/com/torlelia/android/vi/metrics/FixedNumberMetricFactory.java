package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FixedNumberMetric. Each get resolves the PromptFactory and builds a new
 * metric, which registers itself, so repeated calls register repeated instances.
 */
public final class FixedNumberMetricFactory implements Factory<FixedNumberMetric> {
  private final Provider<PromptFactory> promptFactory;

  public FixedNumberMetricFactory(Provider<PromptFactory> promptFactory) {
    this.promptFactory = promptFactory;
  }

  @Override
  public FixedNumberMetric get() {
    return new FixedNumberMetric(promptFactory.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static FixedNumberMetricFactory create(Provider<PromptFactory> promptFactory) {
    return new FixedNumberMetricFactory(promptFactory);
  }
}
