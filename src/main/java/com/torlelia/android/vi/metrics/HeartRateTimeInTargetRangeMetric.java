/*
 * Speaks the time spent outside heart-rate zones 0, 1 and 1.5 this workout, rounded to whole
 * minutes and formatted as elapsed time through UnitFormatter. The constructor registers the
 * instance with the PromptFactory. The zone totals are read fresh from the WorkoutController on
 * each call.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multiset;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class HeartRateTimeInTargetRangeMetric implements Metric {
    private final WorkoutController session;
    private final UnitFormatter converter;

    public HeartRateTimeInTargetRangeMetric(PromptFactory registry, WorkoutController trainingSession, UnitFormatter converter) {
        this.session = trainingSession;
        this.converter = converter;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        // Each occurrence counts once in size(), so duplicate values add up.
        Multiset<Double> hrTotalsValueMap = session.getState().getDataSnapshot().getHeartRate().getHrZoneTotals();

        // Time outside zones 0, 1 and 1.5, rounded to whole minutes
        int seconds = Math.round((hrTotalsValueMap.size() - (hrTotalsValueMap.count(Double.valueOf(0.0))
                + hrTotalsValueMap.count(Double.valueOf(1.0)) + hrTotalsValueMap.count(Double.valueOf(1.5)))) / 60.0F) * 60;
        // E.g. 130 entries outside the excluded zones give 2.17, which rounds to 2 and yields 120
        // seconds; 90 gives 1.5, which rounds up to 2; an empty multiset gives 0.
        return converter.formatElapsedTime(seconds);
    }

    @Override
    public String getKey() {
        return "HR_TIME_SPENT_IN_TARGET_RANGE_THIS_WORKOUT";
    }
}
