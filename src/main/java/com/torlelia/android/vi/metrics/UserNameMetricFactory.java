package com.torlelia.android.vi.metrics;

import android.content.Context;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UserNameMetric that resolves its Context and PromptFactory providers only
 * when get runs.
 */
public final class UserNameMetricFactory implements Factory<UserNameMetric> {
  private final Provider<Context> context;

  private final Provider<PromptFactory> promptFactory;

  public UserNameMetricFactory(
      Provider<Context> context, Provider<PromptFactory> promptFactory) {
    this.context = context;
    this.promptFactory = promptFactory;
  }

  @Override
  public UserNameMetric get() {
    // Each call reads the string resource again and registers a new metric with the PromptFactory.
    return new UserNameMetric(context.get(), promptFactory.get());
  }

  /**
   * Wraps the two providers.
   */
  public static UserNameMetricFactory create(
      Provider<Context> context, Provider<PromptFactory> promptFactory) {
    return new UserNameMetricFactory(context, promptFactory);
  }
}
