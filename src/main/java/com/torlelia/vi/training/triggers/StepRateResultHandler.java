/*
 * Grades the runner's current step rate when the "T_check_stepRate_result_Trainer" route fires.
 * handle reads the workout state and checks three preconditions on its cadence data. It then takes
 * the target cadence from configuration, or derives it from the truncated average of the last-100
 * valid readings. Finally it posts one of four result events (ABOVE, PERFECT, GREAT or BELOW)
 * together with that target. If a precondition fails, the failure is only logged and no event is
 * posted.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.events.core.question.LabelledIndexEvent;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

public class StepRateResultHandler implements RouteHandler {

    private final WorkoutStore stateProvider;
    private final StepRateCoachingModule cadenceConfig;
    private final com.google.common.eventbus.EventBus sink;
    private final Logger logger;

    public StepRateResultHandler(RouteRegistry eventBus,
                                 WorkoutStore stateProvider,
                                 StepRateCoachingModule cadenceConfig,
                                 com.google.common.eventbus.EventBus sink,
                                 Logger logger) {
        this.stateProvider = stateProvider;
        this.cadenceConfig = cadenceConfig;
        this.sink = sink;
        this.logger = logger;

        // Besides the route registration, this object also subscribes to the Guava EventBus it
        // posts to.
        this.sink.register(this);
        eventBus.register("T_check_stepRate_result_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        final WorkoutState state = stateProvider.getState();
        this.logger.warn("T_check_stepRate_result_Trainer", "Cadence snapshot: " + state.getDataSnapshot().getCadence());
        if (preconditionsMet(state)) {

            // The cast truncates, so a reading of 171.8 becomes 171.
            int currentCadence = (int)state.getDataSnapshot().getCadence().getCurrentValue();

            // The average is read even when a configured target makes it irrelevant.
            int avg = averageCadence();
            int target = targetCadence(avg);
            // With target 170: above 172 is ABOVE, 170 to 172 is PERFECT, 168 to 169 is GREAT and below
            // 168 is BELOW. Exactly 168 (target - 2) counts as GREAT.
            if (currentCadence > target + 2) {
                fire("T_check_stepRate_result_ABOVE_Trainer", target);
            } else if (currentCadence >= target) {
                fire("T_check_stepRate_result_PERFECT_Trainer", target);
            } else if (currentCadence >= target - 2) {
                fire("T_check_stepRate_result_GREAT_Trainer", target);
            } else {
                fire("T_check_stepRate_result_BELOW_Trainer", target);
            }
        }
    }

    /**
     * A configured value of -1 means no target is set, and then the average decides: 159 gives
     * 165, while 160 or more gives 173. With a target of 173, the bands are ABOVE over 175,
     * PERFECT from 173 to 175 and GREAT from 171 to 172.
     */
    private int targetCadence(int avg) {
        if (cadenceConfig.getTargetCadence() != -1) {
            return cadenceConfig.getTargetCadence();
        }

        if (avg < 160) {
            return 165;
        }

        return 173;
    }

    private boolean preconditionsMet(WorkoutState state) {
        // && short-circuits, so checks stop at the first failure and only that check logs its
        // reason.
        boolean result = isAverageValid() && isCadenceValid(state) && isLast30Valid(state);

        if (!result) {
            logger.warn("T_check_stepRate_result_Trainer", "Not all preconditions are met. Look for the specific issue in the log.");
        }

        return result;
    }

    private int averageCadence() {
        // Truncation matters near the threshold: an average of 159.9 becomes 159 and selects
        // target 165.
        int stepRateAvgCleanCount = (int)stateProvider.getState().getDataSnapshot().getCadence().getLast100Valid().getAverage();
        this.logger.warn("T_check_stepRate_result_Trainer",
                "stepRateAvgCleanCount is: " + stepRateAvgCleanCount);
        return stepRateAvgCleanCount;
    }

    private boolean isAverageValid() {
        boolean result = stateProvider.getState().getDataSnapshot().getCadence().getLast100Valid().isValid();
        if (!result) {
            logger.warn("T_check_stepRate_result_Trainer", "step rate avg isn't valid");
            return false;
        } else {
            return true;
        }
    }

    private boolean isCadenceValid(WorkoutState state) {
        com.google.common.base.Optional<CadenceProvider.CadenceUpdate> current = state.getDataSnapshot().getCadence().getCurrent();
        // If there is no current reading, the value stays 0 and fails the check below.
        int cadence = 0;
        if (current.isPresent()) {
            cadence = (int)current.get().getValue();
        }

        // The bound is inclusive: exactly 140 is rejected and 141 passes.
        if (cadence <= 140) {
            logger.warn("T_check_stepRate_result_Trainer", "Cadence isn't valid. Value: " + cadence);
            return false;
        }

        return true;
    }

    private boolean isLast30Valid(WorkoutState state) {
        boolean last30cadenceValid = state.getDataSnapshot().getCadence().getLast30().isValid();
        if (!last30cadenceValid) {
            logger.warn("T_check_stepRate_result_Trainer", "Cadence last30 isn't valid.");
            return false;
        }

        return true;
    }

    private void fire(String event, int target) {
        // The target travels as the event's index value, and the chosen result name serves as its
        // label.
        sink.post(new LabelledIndexEvent("T_check_stepRate_result_LB", event, target));
    }
}
