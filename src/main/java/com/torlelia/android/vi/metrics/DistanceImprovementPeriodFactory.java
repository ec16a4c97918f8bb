/*
 * Dagger factory for DistanceImprovementPeriodMetric. Each get() takes a PromptFactory and a
 * UnitFormatter from their providers and builds a new metric. That metric speaks the event's
 * timestamp as a period rather than a distance, and its constructor registers it with the
 * PromptFactory. The static create method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceImprovementPeriodFactory
    implements Factory<DistanceImprovementPeriodMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceImprovementPeriodFactory(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceImprovementPeriodMetric get() {
    return new DistanceImprovementPeriodMetric(sessionProvider.get(), formatterProvider.get());
  }

  public static DistanceImprovementPeriodFactory create(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    return new DistanceImprovementPeriodFactory(sessionProvider, formatterProvider);
  }
}
