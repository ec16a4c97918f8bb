/*
 * Speaks the total distance of the session in progress. The constructor registers the metric with
 * the PromptFactory. Each evaluate call reads the WorkoutController's current data snapshot and
 * checks the distance's value range and accuracy level. Only a reading that passes both checks is
 * formatted through the UnitFormatter; any other reading produces an empty word list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.StatUpdate;

public class DistanceTotalMetric implements Metric {

    private final WorkoutController trainingSession;
    private final UnitFormatter formatter;

    public DistanceTotalMetric(PromptFactory promptFactory, WorkoutController trainingSession, UnitFormatter formatter) {
        this.trainingSession = trainingSession;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        DataSnapshot snap = this.trainingSession.getState().getDataSnapshot();
        // Both the range test and the accuracy test read this one StatUpdate.
        StatUpdate dist = snap.getDistance();
        // Accepts values from 0 to 1,000,000 inclusive, and only accuracy levels declared before
        // VERY_LOW. VERY_LOW itself and every later constant take the ImmutableList.of() branch. Reordering
        // AccuracyLevel changes the outcome of this test.
        if (dist.getValue() >= 0 && dist.getValue() <= 1000000 && dist.getAccuracyLevel().ordinal()<AccuracyLevel.VERY_LOW.ordinal())  {
            // Fetches the distance from the snapshot again rather than reusing dist. With a value
            // of 1500 and an accuracy level declared before VERY_LOW, this formats 1500.
            return this.formatter.formatDistance(snap.getDistance().getValue());
        }  else   {
            // An empty list, for example for a value of -1 or 1000001, or for VERY_LOW accuracy.
            return ImmutableList.of();
        }
    }

    @Override
    public String getKey() {
        return "DISTANCE_TOTAL";
    }

}
