/*
 * Speaks the whole-day gap between the start times of the first two workouts returned by the Realm
 * query, as number words followed by "days", for the DAYS_SINCE_LAST_RUN prompt variable. A Realm
 * is obtained from the provider on every evaluation and closed by try-with-resources. With fewer
 * than two workouts the result is an empty list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.WorkoutQueries2;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import io.realm.Realm;
import io.realm.RealmResults;
import javax.inject.Provider;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class DaysSinceLastRun implements Metric {

    private final Provider<Realm> realmProvider;

    public DaysSinceLastRun(
            PromptFactory registry,
            Provider<Realm> realmProvider
    ) {

        this.realmProvider = realmProvider;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable special) {

        try (Realm realm = realmProvider.get()) {
            ImmutableList.Builder<String> words = new ImmutableList.Builder<>();

            RealmResults<Workout> allDescending = WorkoutQueries2.allWorkoutsDescending(realm);
            // A single workout has nothing to compare against, so only two or more results produce
            // any words.
            if (allDescending.size() > 1) {
                Workout workout1 = allDescending.get(0);
                Workout workout2 = allDescending.get(1);

                // Element 1 supplies the start date and element 0 the end date of the span.
                DateTime date1 = new DateTime(workout2.getStartTime().getTime());
                DateTime date2 = new DateTime(workout1.getStartTime().getTime());

                // daysBetween counts only whole days, so starts 47 hours apart give 1.
                Days daysBetween = Days.daysBetween(date1, date2);

                // abs keeps the spoken count non-negative whichever of the two starts is later.
                int days = Math.abs(daysBetween.getDays());
                words.addAll(NumberWords.numberToWords(days));
                words.add("days");
            }
            return words.build();
        }
    }

    @Override
    public String getKey() {
        return "DAYS_SINCE_LAST_RUN";
    }

}
