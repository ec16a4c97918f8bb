/*
 * Speaks the session's total distance from the WorkoutController's current data snapshot. The
 * constructor registers the metric with the PromptFactory. Unlike DistanceTotalMetric, evaluate
 * checks only the value range, not the accuracy level.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class DistanceTotalNoUnitMetric implements Metric {

    private final WorkoutController trainingSession;
    private final UnitFormatter formatter;

    public DistanceTotalNoUnitMetric(PromptFactory promptFactory, WorkoutController trainingSession, UnitFormatter formatter) {
        this.trainingSession = trainingSession;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        DataSnapshot snap = this.trainingSession.getState().getDataSnapshot();
        // Accepts 0 to 100000 inclusive, so 100000 is formatted while 100001 or -1 falls through
        // to the else branch.
        if (snap.getDistance().getValue()>=0 && snap.getDistance().getValue()<=100000)  {
            return this.formatter.formatDistance(snap.getDistance().getValue());
        }  else   {
            // Out of range yields the single word "unavailable" rather than an empty list.
            return ImmutableList.of("unavailable");
        }
    }

    @Override
    public String getKey() {
        return "DISTANCE_TOTAL_NO_UNIT";
    }

}
