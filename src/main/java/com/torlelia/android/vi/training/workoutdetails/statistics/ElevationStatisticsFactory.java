/*
 * Dagger factory that creates a new ElevationStatistics on every get, reading all four providers
 * at that moment. No instance is kept, so each result reflects the providers' current values.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

import android.content.Context;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;

@SuppressWarnings("WeakerAccess")
public final class ElevationStatisticsFactory implements dagger.internal.Factory<ElevationStatistics> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Workout> workoutProvider;
    private final javax.inject.Provider<UnitFormatter> formatterProvider;
    private final javax.inject.Provider<WorkoutHelper> distanceCalculatorProvider;

    public ElevationStatisticsFactory(
            javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Workout> workoutProvider, javax.inject.Provider<UnitFormatter> formatterProvider, javax.inject.Provider<WorkoutHelper> distanceCalculatorProvider) {
        this.contextProvider = contextProvider;
        this.workoutProvider = workoutProvider;
        this.formatterProvider = formatterProvider;
        this.distanceCalculatorProvider = distanceCalculatorProvider;
    }

    @Override
    public ElevationStatistics get() {
        // Delegates to create, so get and create behave the same and never reuse an earlier
        // instance.
        return create();
    }

    public ElevationStatistics create() {
        // Each provider is called once per creation. An exception from any of them prevents the
        // object from being built.
        return new ElevationStatistics(contextProvider.get(), workoutProvider.get(), formatterProvider.get(), distanceCalculatorProvider.get());
    }

    /**
     * Only stores the providers; none is called until get or create runs.
     */
    public static ElevationStatisticsFactory create(
            javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Workout> workoutProvider, javax.inject.Provider<UnitFormatter> formatterProvider, javax.inject.Provider<WorkoutHelper> distanceCalculatorProvider) {
        return new ElevationStatisticsFactory(contextProvider, workoutProvider, formatterProvider, distanceCalculatorProvider);
    }
}
