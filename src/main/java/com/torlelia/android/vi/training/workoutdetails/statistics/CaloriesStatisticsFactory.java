package com.torlelia.android.vi.training.workoutdetails.statistics;

import android.content.Context;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;

/**
 * Each get() or create() builds a new CaloriesStatistics and pulls every dependency from its
 * provider at that moment. Nothing is cached here.
 */
@SuppressWarnings("WeakerAccess")
public final class CaloriesStatisticsFactory implements b.a.c_2<CaloriesStatistics> {
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<Workout> workoutProvider;
    private final javax.a.a_2<UnitFormatter> formatterProvider;
    private final javax.a.a_2<WorkoutHelper> distanceCalculatorProvider;

    public CaloriesStatisticsFactory(
            javax.a.a_2<Context> contextProvider, javax.a.a_2<Workout> workoutProvider, javax.a.a_2<UnitFormatter> formatterProvider, javax.a.a_2<WorkoutHelper> distanceCalculatorProvider) {
        this.contextProvider = contextProvider;
        this.workoutProvider = workoutProvider;
        this.formatterProvider = formatterProvider;
        this.distanceCalculatorProvider = distanceCalculatorProvider;
    }

    @Override
    public CaloriesStatistics get() {
        return create();
    }

    /**
     * The arguments must stay in the order of the CaloriesStatistics constructor: context,
     * workout, formatter, distance calculator.
     */
    public CaloriesStatistics create() {
        return new CaloriesStatistics(contextProvider.get(), workoutProvider.get(), formatterProvider.get(), distanceCalculatorProvider.get());
    }

    /**
     * Static entry point that takes the four providers in the same order as the constructor.
     */
    public static CaloriesStatisticsFactory create(
            javax.a.a_2<Context> contextProvider, javax.a.a_2<Workout> workoutProvider, javax.a.a_2<UnitFormatter> formatterProvider, javax.a.a_2<WorkoutHelper> distanceCalculatorProvider) {
        return new CaloriesStatisticsFactory(contextProvider, workoutProvider, formatterProvider, distanceCalculatorProvider);
    }
}
