/*
 * Speaks in number words the whole minutes spent outside heart-rate zones 0, 1 and 1.5 this
 * workout. The constructor registers the instance with the PromptFactory. Each call reads the zone
 * totals fresh from the WorkoutController.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multiset;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;

public class HeartRateTimeInTargetRangeNumMetric implements Metric {
    private final WorkoutController session;

    public HeartRateTimeInTargetRangeNumMetric(PromptFactory registry, WorkoutController trainingSession) {
        this.session = trainingSession;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        // size() counts duplicate occurrences, so every entry adds one.
        Multiset<Double> hrTotalsValueMap = session.getState().getDataSnapshot().getHeartRate().getHrZoneTotals();

        // Time outside zones 0, 1 and 1.5, rounded to whole minutes
        int numberOfMins = Math.round((hrTotalsValueMap.size() - (hrTotalsValueMap.count(Double.valueOf(0.0))
                + hrTotalsValueMap.count(Double.valueOf(1.0)) + hrTotalsValueMap.count(Double.valueOf(1.5)))) / 60.0F);
        // E.g. 150 entries outside the excluded zones give 2.5, which rounds up to 3; 29 entries
        // round down to 0.
        return ImmutableList.copyOf(NumberWords.numberToWords(numberOfMins));
    }

    @Override
    public String getKey() {
        return "HR_TIME_SPENT_IN_TARGET_RANGE_THIS_WORKOUT_NUM";
    }
}
