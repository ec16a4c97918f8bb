/*
 * Reports the total climb from the live snapshot. An accuracy gate comes first and a range check
 * follows it. evaluate returns an empty list when the accuracy is declared after MEDIUM,
 * "unavailable" when the climb falls outside 0 to 1e5, and formatted elevation otherwise. The
 * constructor registers the metric with the PromptFactory after storing its fields.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class VerticalClimbTotalMetric implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController session;

    public VerticalClimbTotalMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.formatter = formatter;
        this.session = session;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DataSnapshot stats = session.getState().getDataSnapshot();
        // accuracy worse than MEDIUM yields ImmutableList empty result
        if (stats.getClimb().getAccuracyLevel().compareTo(AccuracyLevel.MEDIUM) > 0)
            return ImmutableList.of();
        double climb = stats.getClimb().getValue();
        // The range is inclusive: 0.0 and 100000.0 pass, while -0.5 or NaN give "unavailable".
        if (!(climb >= 0.0 && climb <= 1e5)) {
            return ImmutableList.of("unavailable");
        } else {
            // The unrounded double goes to formatElevation.
            return formatter.formatElevation(stats.getClimb().getValue());
        }
    }

    @Override
    public String getKey() {
        return "VERTICAL_CLIMB_TOTAL_USER";
    }
}
