package com.torlelia.vi.training.util;

import b.a.c_2;

public final class TrainingMetricsFactory implements c_2<TrainingMetrics> {
  /**
   * One shared factory, but get() still returns a new TrainingMetrics on every call.
   */
  private static final TrainingMetricsFactory INSTANCE = new TrainingMetricsFactory();

  @Override
  public TrainingMetrics get() {
    return new TrainingMetrics();
  }

  public static TrainingMetricsFactory create() {
    return INSTANCE;
  }
}
