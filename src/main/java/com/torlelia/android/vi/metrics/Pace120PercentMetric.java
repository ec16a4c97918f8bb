/*
 * Speaks 1.2 times the pace of the workout returned by WorkoutQueries2.latestWorkout. The pace is
 * computed as duration seconds over distance and formatted by the UnitFormatter. The instance
 * registers itself with the PromptFactory.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutQueries2;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;

import io.realm.Realm;

import javax.inject.Provider;

public class Pace120PercentMetric implements Metric {

    private final UnitFormatter formatter;
    private final Provider<Realm> realmProvider;

    public Pace120PercentMetric(PromptFactory promptFactory, Provider<Realm> realmProvider, UnitFormatter formatter) {
        this.formatter = formatter;
        this.realmProvider = realmProvider;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        // A Realm is opened on each call and closed once formatting is done.
        try (Realm realm = realmProvider.get()) {
            Workout workout = WorkoutQueries2.latestWorkout(realm);
            // A duration of 1800 over a distance of 6 gives 300, scaled to 360. Unlike the
            // last-run variant, the value goes to formatPace without a division by 60.
            float pace120percent = 1.2f * (workout.getDurationSeconds() / workout.getDistance());
            return formatter.formatPace(pace120percent);
        }
    }

    @Override
    public String getKey() {
        return "120_PERCENT_AVG_PACE";
    }
}
