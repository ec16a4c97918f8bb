/*
 * Adds one calorie sample per accumulate() call to a running total. The input is chosen in a fixed
 * order: a valid speed reading, then a valid cadence reading, then the workout's estimated speed,
 * then a default speed for the activity type. The chosen value goes through the shared
 * CalorieCalculator, and the new total is returned.
 */
package com.torlelia.vi.training.metrics.calories;

import com.google.common.base.Optional;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.StatUpdate;
import com.torlelia.vi.training.engine.StatsEngine;

public class EnergyAccumulator {
    private final TrainerWorkout workout;
    private final StatsEngine stats;
    private final CalorieCalculator calculator;
    /**
     * Running sum of every sample since construction; nothing in this class resets it.
     */
    private double total;

    public EnergyAccumulator(TrainerWorkout workout, StatsEngine stats, CalorieCalculator calculator) {
        this.workout = workout;
        this.stats = stats;
        this.calculator = calculator;
    }

    public double accumulate() {
        Optional<StatUpdate> speed = this.stats.getSpeed();
        if (speed.isPresent()) {
            StatUpdate update = speed.get();
            if (update.getAccuracyLevel() != AccuracyLevel.INVALID) {
                return this.total += this.calculator.caloriesForSpeed(update.getValue());
            }
        }
        Optional<StatUpdate> cadence = this.stats.getCadence();
        if (cadence.isPresent()) {
            StatUpdate update = cadence.get();
            if (update.getAccuracyLevel() != AccuracyLevel.INVALID) {
                // A valid cadence value goes to caloriesForHeartRate, whose coefficient switches
                // at 140.
                return this.total += this.calculator.caloriesForHeartRate(update.getValue());
            }
        }
        double estimatedSpeed = workout.getEstimatedSpeed();
        if (estimatedSpeed > 0.0d) {
            return this.total += this.calculator.caloriesForSpeed(estimatedSpeed);
        }
        // With weight 85, walking uses 6 km/h: 85 × 0.000299273 × 6 ≈ 0.153 is added; other
        // activities use 10 km/h and add about 0.227.
        double fallback = workout.getActivityType().isWalking() ? 6.0d : 10.0d;
        return this.total += this.calculator.caloriesForSpeed(fallback);
    }
}
