/*
 * Dagger factory for DistanceImprovementBMetric. Each get() pulls a PromptFactory and a
 * UnitFormatter from their providers and constructs a new metric, whose constructor registers it
 * with that PromptFactory. Calling get() twice therefore registers two metrics. The static create
 * method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceImprovementBFactory implements Factory<DistanceImprovementBMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceImprovementBFactory(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceImprovementBMetric get() {
    return new DistanceImprovementBMetric(sessionProvider.get(), formatterProvider.get());
  }

  public static DistanceImprovementBFactory create(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    return new DistanceImprovementBFactory(sessionProvider, formatterProvider);
  }
}
