/*
 * Decides whether an event may fire by comparing the event's calibration flag with the user's
 * calibration state. The constructor registers the instance with the given registry, so the
 * registry can run it alongside the other validators.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;

/**
 * Blocked if event calibrationFlag mismatches current user calibration status
 */
public class CalibrationFlagValidator implements EventValidator {

    public CalibrationFlagValidator(ValidatorRegistry validatorRegistry) {
        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {

        if (isCalibrationMismatch(context)) {
            AppLogger.debug(CalibrationFlagValidator.class.getSimpleName(),
                    "Event is not valid: calibrationFlag: "
                            + context.user.isCalibrated());
            return false;
        }
        return true;
    }

    private boolean isCalibrationMismatch(EventContext context) {
        // A negative flag turns the check off. A flag of 1 requires a calibrated user, and any
        // other non-negative flag requires an uncalibrated one. Example: flag 0 with a calibrated
        // user gives false != true, which is a mismatch, so the event is blocked.
        return context.attributes.getCalibrationFlag() > -1 && (context.attributes.getCalibrationFlag() == 1) != (context.user.isCalibrated());
    }
}
