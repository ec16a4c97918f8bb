/*
 * Speaks a pace 1.2 times a stored workout's average pace, read from Realm and formatted by the
 * UnitFormatter. The workouts come from WorkoutQueries2 sorted in descending order. The instance
 * registers itself with the PromptFactory when built.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutQueries2;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;

import io.realm.Realm;
import io.realm.Sort;
import io.realm.RealmResults;

import javax.inject.Provider;

public class LastRunPace120PercentMetric implements Metric {

    private final UnitFormatter formatter;
    private final Provider<Realm> realmProvider;

    public LastRunPace120PercentMetric(PromptFactory promptFactory, Provider<Realm> realmProvider, UnitFormatter formatter) {
        this.formatter = formatter;
        this.realmProvider = realmProvider;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        // The Realm is opened on each call and closed by try-with-resources after formatting.
        try (Realm realm = realmProvider.get()) {
            RealmResults<Workout> seq = WorkoutQueries2.sortedWorkouts(realm, Sort.DESCENDING);
            // Index 1 is read below, so at least two workouts are needed; fewer give an empty
            // list.
            if (seq.size() < 2) {
                return ImmutableList.of();
            }
            Workout latest = seq.get(1);
            // The factor is a float literal, widened to double for the multiplication.
            double pace120percent = 1.2f * latest.getAveragePace();
            // The scaled pace is divided by 60: ImmutableList average pace of 300 gives 360, then 6.
            double pace = pace120percent / 60;

            return formatter.formatPace(pace);
        }
    }

    @Override
    public String getKey() {
        return "120_PERCENT_AVG_PACE_LAST_RUN";
    }
}
