/*
 * Speaks, as elapsed time through UnitFormatter, how far the time outside heart-rate zones 0, 1
 * and 1.5 lies from 2100. The constructor registers the instance with the PromptFactory. Each call
 * reads the zone-totals multiset from the WorkoutController's current snapshot.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multiset;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class HeartRateMinutesShortOfIdealMetric implements Metric {
    private final WorkoutController session;
    private final UnitFormatter converter;

    public HeartRateMinutesShortOfIdealMetric(PromptFactory registry, WorkoutController session, UnitFormatter converter) {
        this.session = session;
        this.converter = converter;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        // size() counts every occurrence, duplicates included, so each entry adds one to the
        // total.
        Multiset<Double> hrTotalsValueMap = session.getState().getDataSnapshot().getHeartRate().getHrZoneTotals();

        // Gap between 2100 and the time outside zones 0, 1 and 1.5, rounded to whole minutes
        int seconds = Math.round(Math.abs(2100 - (hrTotalsValueMap.size() - (hrTotalsValueMap.count(Double.valueOf(0.0))
                + hrTotalsValueMap.count(Double.valueOf(1.0)) + hrTotalsValueMap.count(Double.valueOf(1.5))))) / 60.0F) * 60;
        // seconds is always a multiple of 60; e.g. 3000 entries with 1000 in the excluded zones
        // leave 2000, a gap of 100, and 1.67 rounds to 2, giving 120; 2200 gives the same 120
        // because of abs.
        return converter.formatElapsedTime(seconds);
    }

    @Override
    public String getKey() {
        return "HR_TIME_SPENT_MINUTES_SHORT_OF_TARGET_IDEAL";
    }
}
