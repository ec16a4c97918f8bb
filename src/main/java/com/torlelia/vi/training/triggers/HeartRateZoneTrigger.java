/*
 * Handles the heart-rate zone route. It first runs a chain of readiness checks: the BLE connection
 * from stored config, then cadence, calibration, heart-rate monitor state and the getClean30()
 * buffer. If they pass, it reads the current heart-rate zone from the workout state and posts an
 * event naming BELOW, WITHIN or WITHIN_HIGH. Each check logs its own warning when it fails, and a
 * failed chain posts nothing.
 */
package com.torlelia.vi.training.triggers;

import com.google.common.eventbus.EventBus;
import com.google.common.base.Optional;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

public class HeartRateZoneTrigger implements RouteHandler {
    private final TrainingStorage storage;
    private final WorkoutStore session;
    private final EventBus bus;
    private final Logger logger;

    public HeartRateZoneTrigger(TrainingStorage storage,
                                RouteRegistry registry,
                                WorkoutStore session,
                                EventBus bus,
                                Logger logger) {
        this.storage = storage;
        this.session = session;
        this.bus = bus;
        this.logger = logger;
        // The handler is reachable through the registry from the moment construction finishes.
        registry.register("T_check_HR_currentToZone_result_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        WorkoutState state = this.session.getState();
        // On a failed check the method returns without posting, so listeners receive no event for
        // that dispatch.
        if (!this.isPreconditionMet(state)) {
            return;
        }
        // The cast truncates: zone 3.9 becomes 3 and gives WITHIN, 4.2 gives WITHIN_HIGH, and 1.5
        // becomes 1 and gives BELOW.
        int hr = (int) state.getDataSnapshot().getHeartRate().getCurrentHRZone();

        if (hr >= 4) {
            publish("T_check_HR_currentToZone_result_WITHIN_HIGH_Trainer");
        } else if (hr >= 2) {
            publish("T_check_HR_currentToZone_result_WITHIN_Trainer");
        } else {
            publish("T_check_HR_currentToZone_result_BELOW_Trainer");
        }
    }

    private boolean isPreconditionMet(WorkoutState state) {
        // The && chain stops at the first failing check, so only that check logs its specific
        // warning, followed by the general warning below; the order here decides which cause is
        // reported.
        boolean success = this.isBleConnected2() &&
                this.isCadenceValid(state) &&
                this.isCalibrated2(state) &&
                this.isHrMonitorValid(state) &&
                this.isHrBufferValid(state);

        if (!success) {
            logger.warn("T_check_HR_currentToZone_result_Trainer", "Not all preconditions are met. Look for the specific issue in the log.");
        }
        return success;
    }

    private boolean isHrMonitorValid(WorkoutState state) {
        // valid is read as a public field on the monitor state object.
        boolean result = state.getDataSnapshot().getHeartRate().getMonitorState().valid;

        if (!result) {
            logger.warn("T_check_HR_currentToZone_result_Trainer", "Failed due to HR monitor state not being 1");
        }
        return result;
    }

    private boolean isBleConnected2() {
        boolean result = this.storage.config().isBleConnected();

        if (!result) {
            logger.warn("T_check_HR_currentToZone_result_Trainer", "Failed due to BLE is not connected");
        }
        return result;
    }

    private boolean isCadenceValid(WorkoutState state) {
        Optional<CadenceProvider.CadenceUpdate> cadence = state.getDataSnapshot().getCadence().getCurrent();
        int cadenceValue = 0;
        if (cadence.isPresent()) {
            // The cadence is truncated to an int before the comparison.
            cadenceValue = (int) cadence.get().getValue();
        }
        // The threshold is strict: 140 and 140.9 both become 140 and fail, while 141 passes; an
        // absent cadence counts as 0 and fails.
        if (cadenceValue > 140) {
            return true;
        }

        logger.warn("T_check_HR_currentToZone_result_Trainer", "Cadence isn't valid. Value: " + cadenceValue);
        return false;
    }

    private boolean isCalibrated2(WorkoutState state) {
        boolean result = state.getDataSnapshot().isCalibrated();

        if (!result) {
            logger.warn("T_check_HR_currentToZone_result_Trainer", "Failed - User isn't calibrated");
        }
        return result;
    }

    private boolean isHrBufferValid(WorkoutState state) {
        // Checks only the validity flag of the getClean30() buffer, not its contents.
        boolean result = state.getDataSnapshot().getHeartRate().getClean30().isValid();

        if (!result) {
            logger.warn("T_check_HR_currentToZone_result_Trainer", "Failed - HrBuffer30 isn't valid");
        }
        return result;
    }

    /**
     * All outcomes share one event name; listeners tell them apart by the action string.
     */
    private void publish(String action) {
        this.bus.post(new NamedTrainingEvent("T_check_HR_currentToZone_result_LB", action));
    }
}
