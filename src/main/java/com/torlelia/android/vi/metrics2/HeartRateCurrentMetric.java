/*
 * Turns the live heart-rate snapshot into strings. evaluate first requires a snapshot with a
 * current reading, then truncates that reading to an int and checks both its range and its
 * accuracy level. A valid reading goes to formatHeartRate. Otherwise the result starts with
 * "unavailable" and may carry a second entry taken from the monitor state. The constructor
 * registers the metric with the PromptFactory.
 */
package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;
import com.torlelia.vi.training.models.stats.HeartRateProvider;

public class HeartRateCurrentMetric implements Metric {

    private final WorkoutController session;
    private final UnitFormatter formatter;

    public HeartRateCurrentMetric(PromptFactory registry, WorkoutController session, UnitFormatter formatter) {
        this.session = session;
        this.formatter = formatter;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {

        // The builder is used only on the failure paths, because a valid reading returns the
        // formatter's list directly.
        ImmutableList.Builder<String> res = new ImmutableList.Builder<>();

        HeartRateProvider.Snapshot snapshot = session.getState().getDataSnapshot().getHeartRate();

        // A null snapshot or an absent current value leaves here with just "unavailable", never
        // "left_earbud", because this path does not read the monitor state.
        if (snapshot == null || !snapshot.getCurrent().isPresent()) return res.add("unavailable").build();

        if (snapshot == null) {
            return res.add("unavailable").build();
        } else {
            // The cast truncates: 29.9 becomes 29 and fails, while 220.9 becomes 220 and passes.
            final int currentHrSanitized = (int) snapshot.getCurrentValue();
            boolean isHrValueValid = true;
            if (currentHrSanitized < 30 || currentHrSanitized > 220) {
                isHrValueValid = false;
            }
            // INVALID accuracy and ImmutableList out-of-range value both give "unavailable". When the monitor
            // reports EARBUD_OUT_OF_EAR, "left_earbud" is passed after it.
            if (snapshot.getCurrentAccuracyLevel() == AccuracyLevel.INVALID || !isHrValueValid) {
                res.add("unavailable");
                // Only this monitor state adds the second entry, so the failure list holds one or
                // two elements.
                if (snapshot.getMonitorState() == HeartRateMonitorState.EARBUD_OUT_OF_EAR) {
                    res.add("left_earbud");
                }
            } else {
                return formatter.formatHeartRate(currentHrSanitized);
            }
        }
        // Only the invalid branch reaches this point, and it returns whichever entries were added
        // above.
        return res.build();
    }

    @Override
    public String getKey() {
        return "HR_CURRENT_USER";
    }
}
