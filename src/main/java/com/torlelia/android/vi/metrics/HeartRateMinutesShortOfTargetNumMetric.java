/*
 * Speaks in number words how many whole minutes separate 900 from the time outside heart-rate
 * zones 0, 1 and 1.5. The constructor registers the instance with the PromptFactory. Each call
 * reads the zone totals fresh from the WorkoutController.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multiset;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;

public class HeartRateMinutesShortOfTargetNumMetric implements Metric {
    private final WorkoutController session;

    public HeartRateMinutesShortOfTargetNumMetric(PromptFactory registry, WorkoutController session) {
        this.session = session;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        // size() includes duplicate occurrences, so each entry counts once.
        Multiset<Double> hrTotalsValueMap = session.getState().getDataSnapshot().getHeartRate().getHrZoneTotals();
        // Gap between 900 and the time outside zones 0, 1 and 1.5, rounded to whole minutes
        int numberOfMins = Math.round(Math.abs(900 - (hrTotalsValueMap.size() - (hrTotalsValueMap.count(Double.valueOf(0.0))
                + hrTotalsValueMap.count(Double.valueOf(1.0)) + hrTotalsValueMap.count(Double.valueOf(1.5))))) / 60.0F);
        // E.g. an empty multiset gives 900 / 60 = 15, while 1020 entries outside the excluded
        // zones give a gap of 120, which is 2 minutes.
        return ImmutableList.copyOf(NumberWords.numberToWords(numberOfMins));
    }

    @Override
    public String getKey() {
        return "HR_TIME_SPENT_MINUTES_SHORT_OF_TARGET_NUM";
    }
}
