/*
 * Speaks the total calories across all stored workouts, summed by a Realm query and formatted by
 * the UnitFormatter. The instance registers itself with the PromptFactory on construction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;

import io.realm.Realm;

import javax.inject.Provider;

public class CaloriesBurnedAllTimeMetric implements Metric {

    private final WorkoutHelper queryHelper;
    private final Provider<Realm> realmProvider;
    private final UnitFormatter caloriesFormatter;

    public CaloriesBurnedAllTimeMetric(PromptFactory promptFactory, WorkoutHelper queryHelper,
                                       Provider<Realm> realmProvider, UnitFormatter caloriesFormatter) {
        this.queryHelper = queryHelper;
        this.realmProvider = realmProvider;
        this.caloriesFormatter = caloriesFormatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        // A Realm is obtained for each evaluation and closed by try-with-resources before the
        // method returns.
        try (Realm realm = realmProvider.get()) {
            // The sum over the calories field is truncated to int by intValue.
            int caloriesBurned = queryHelper.queryAllWorkouts(realm).sum("calories").intValue();
            // Totals outside 0 to 100000 inclusive give an empty list: 2500 is formatted, while
            // 150000 or a negative sum says nothing.
            if (caloriesBurned >= 0 && caloriesBurned <= 100000) {
                return caloriesFormatter.formatCalorieCount(caloriesBurned);
            } else {
                return ImmutableList.of();
            }
        }
    }

    @Override
    public String getKey() {
        return "CALORIES_BURNED_ALL_TIME";
    }
}
