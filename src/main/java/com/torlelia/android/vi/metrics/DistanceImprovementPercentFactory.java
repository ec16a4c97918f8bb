/*
 * Dagger factory for DistanceImprovementPercentMetric, which needs only a PromptFactory. get()
 * takes one from sessionProvider and builds a new metric, whose constructor registers it there.
 * The static create method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceImprovementPercentFactory
    implements Factory<DistanceImprovementPercentMetric> {

  private final Provider<PromptFactory> sessionProvider;

  public DistanceImprovementPercentFactory(Provider<PromptFactory> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DistanceImprovementPercentMetric get() {
    return new DistanceImprovementPercentMetric(sessionProvider.get());
  }

  public static DistanceImprovementPercentFactory create(
      Provider<PromptFactory> sessionProvider) {
    return new DistanceImprovementPercentFactory(sessionProvider);
  }
}
