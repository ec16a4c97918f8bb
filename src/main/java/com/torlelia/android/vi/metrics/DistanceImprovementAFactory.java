/*
 * Dagger factory for DistanceImprovementAMetric: get() takes a PromptFactory from sessionProvider
 * and a UnitFormatter from formatterProvider, then builds a new metric with them. The metric's
 * constructor registers itself with that PromptFactory, so each get() call also makes one
 * registerSpecialVariable call. The static create method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceImprovementAFactory implements Factory<DistanceImprovementAMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceImprovementAFactory(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceImprovementAMetric get() {
    return new DistanceImprovementAMetric(sessionProvider.get(), formatterProvider.get());
  }

  public static DistanceImprovementAFactory create(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    return new DistanceImprovementAFactory(sessionProvider, formatterProvider);
  }
}
