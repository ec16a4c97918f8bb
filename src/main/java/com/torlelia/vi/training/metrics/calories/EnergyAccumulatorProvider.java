/*
 * Dagger factory that builds an EnergyAccumulator from a workout, a stats engine and a calorie
 * calculator, each fetched from its provider when get() runs.
 */
package com.torlelia.vi.training.metrics.calories;

import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.engine.StatsEngine;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EnergyAccumulatorProvider
    implements Factory<EnergyAccumulator> {
  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<StatsEngine> statsProvider;

  private final Provider<CalorieCalculator> calculatorProvider;

  public EnergyAccumulatorProvider(Provider<TrainerWorkout> workoutProvider,
                                   Provider<StatsEngine> statsProvider,
                                   Provider<CalorieCalculator> calculatorProvider) {
    this.workoutProvider = workoutProvider;
    this.statsProvider = statsProvider;
    this.calculatorProvider = calculatorProvider;
  }

  @Override
  public EnergyAccumulator get() {
    // Each call returns a new accumulator whose running total starts at zero, so totals are not
    // shared between the instances it returns.
    return new EnergyAccumulator(workoutProvider.get(), statsProvider.get(), calculatorProvider.get());
  }

  /**
   * Static creation helper equivalent to calling the constructor with the same three providers.
   */
  public static EnergyAccumulatorProvider create(
      Provider<TrainerWorkout> workoutProvider,
      Provider<StatsEngine> statsProvider,
      Provider<CalorieCalculator> calculatorProvider) {
    return new EnergyAccumulatorProvider(workoutProvider, statsProvider, calculatorProvider);
  }
}
