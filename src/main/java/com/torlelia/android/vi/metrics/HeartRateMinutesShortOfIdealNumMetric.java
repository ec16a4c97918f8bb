/*
 * Speaks in number words how many whole minutes separate 2100 from the time outside heart-rate
 * zones 0, 1 and 1.5. The constructor registers the instance with the PromptFactory. The zone
 * totals come fresh from the WorkoutController on each call.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multiset;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;

public class HeartRateMinutesShortOfIdealNumMetric implements Metric {
    private final WorkoutController session;

    public HeartRateMinutesShortOfIdealNumMetric(PromptFactory registry, WorkoutController session) {
        this.session = session;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        // size() includes every duplicate occurrence, so each entry counts once toward the total.
        Multiset<Double> hrTotalsValueMap = session.getState().getDataSnapshot().getHeartRate().getHrZoneTotals();

        // Gap between 2100 and the time outside zones 0, 1 and 1.5, rounded to whole minutes
        int numberOfMins = Math.round(Math.abs(2100 - (hrTotalsValueMap.size() - (hrTotalsValueMap.count(Double.valueOf(0.0))
                + hrTotalsValueMap.count(Double.valueOf(1.0)) + hrTotalsValueMap.count(Double.valueOf(1.5))))) / 60.0F);
        // E.g. 1950 entries outside the excluded zones give a gap of 150, and 2.5 rounds up to 3;
        // an empty multiset gives 35.
        return ImmutableList.copyOf(NumberWords.numberToWords(numberOfMins));
    }

    @Override
    public String getKey() {
        return "HR_TIME_SPENT_MINUTES_SHORT_OF_TARGET_IDEAL_NUM";
    }
}
