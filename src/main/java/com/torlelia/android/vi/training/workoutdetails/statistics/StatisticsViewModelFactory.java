/*
 * Builds one StatisticsPages per provider, rejecting a null provider with a NullPointerException
 * before construction.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

/**
 * AutoFactory-style factory for StatisticsPages: each create() pages one provider's statistics.
 */
public final class StatisticsViewModelFactory {
  public StatisticsPages create(StatisticsProvider topStatistics) {
    return new StatisticsPages(checkNotNull(topStatistics, 1));
  }

  /**
   * The index is the argument's 1-based position, named in the message; a non-null value passes
   * through unchanged.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
