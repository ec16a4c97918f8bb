/*
 * Dagger-style factory with one shared stateless instance; each get still returns a new
 * TrainingMetrics.
 */
package com.torlelia.vi.training.util;

import dagger.internal.Factory;

public final class TrainingMetricsFactory implements Factory<TrainingMetrics> {
  private static final TrainingMetricsFactory INSTANCE = new TrainingMetricsFactory();

  @Override
  public TrainingMetrics get() {
    return new TrainingMetrics();
  }

  public static TrainingMetricsFactory create() {
    return INSTANCE;
  }
}
