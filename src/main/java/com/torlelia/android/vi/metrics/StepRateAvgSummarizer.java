/*
 * Speaks the average cadence for the STEP_RATE_AVG key through the UnitFormatter, but only while a
 * run is under way. evaluate reads the average, the stage and the pause flag from the
 * WorkoutController's state. It returns an empty list unless all three checks pass.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class StepRateAvgSummarizer implements Metric {

    private final UnitFormatter formatter;
    private final WorkoutController workoutSource;

    public StepRateAvgSummarizer(PromptFactory registry,
                                 WorkoutController workoutSource,
                                 UnitFormatter formatter) {

        this.formatter = formatter;
        this.workoutSource = workoutSource;
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "STEP_RATE_AVG";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {

        DataSnapshot snapshot = workoutSource.getState().getDataSnapshot();
        WorkoutState state = workoutSource.getState();
        WorkoutStage stage = state.getStage();

        // always filter out cadence when there is not running happening
        if (state.getDataSnapshot().getCadence().getTotal().getAverage() <= 0
                || stage != WorkoutStage.IN_RUN && stage != WorkoutStage.WARMUP
                || state.getPauseState().isPaused()) {
            // && binds tighter than ||, so the stage test means neither IN_RUN nor WARMUP. For
            // example, an average of 0, a paused workout or any other stage ends up here.
            return ImmutableList.of();
        }

        // The cast truncates, so ImmutableList average of 165.9 is spoken as 165.
        int cand = (int)snapshot.getCadence().getTotal().getAverage();

        // formatCadence receives the truncated average. Unlike STEP_RATE_CURRENT, there is no 30
        // to 300 range check and no BleDeviceManager opcode check here.
        return formatter.formatCadence(cand);
    }
}
