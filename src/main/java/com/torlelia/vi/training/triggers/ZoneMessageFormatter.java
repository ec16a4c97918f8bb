/*
 * Builds voice-prompt keys from a target zone string and the current workout data snapshot, which
 * is read fresh from the workout store on every call. Both methods prefix a numeric target with
 * "ZONE" and choose a suffix from calibration state, detected activity and effort zone.
 * formatTargetZone compares the current zone with the target, while formatEffortZone reports the
 * current zone itself.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.Location;

public class ZoneMessageFormatter {
    private final WorkoutStore stateProvider;
    private final Logger logger;

    public ZoneMessageFormatter(WorkoutStore stateProvider, Logger logger) {
        this.stateProvider = stateProvider;
        this.logger = logger;
    }

    public String formatTargetZone(String targetZoneNumberStr) {
        // Non-numeric text parses to null and stays unprefixed, so "EASY" stays "EASY" while "3"
        // becomes "ZONE3".
        Integer targetEffortZone = com.google.common.primitives.Ints.tryParse(targetZoneNumberStr);
        if (targetEffortZone != null) {
            targetZoneNumberStr = "ZONE" + targetZoneNumberStr;
        }

        // A target of 0, or any non-numeric target, makes the checks below use activity instead:
        // RUN counts as above target and WALK as on target.
        int targetZoneNumber = targetEffortZone == null ? 0 : targetEffortZone;

        DataSnapshot dataSnapshot = stateProvider.getState().getDataSnapshot();

        String zoneNumberVoicePostFix;
        if (dataSnapshot.isCalibrated()) {
            Location.DetectedActivity currentDetectedActivity = dataSnapshot.getDetectedActivity();
            float rawEffortZone = dataSnapshot.getEffortZone();
            // The cast truncates toward zero, so -0.5 becomes 0 and only readings of -1 or lower
            // take the no-speed branch.
            int currentEffortZone = (int) rawEffortZone;

            if (currentEffortZone < 0) {
                zoneNumberVoicePostFix = "_ARDA_CALIBRATED_NO_SPEED_Trainer";
            } else if (targetZoneNumber > 0 && currentEffortZone > targetZoneNumber || targetZoneNumber == 0 && currentDetectedActivity == Location.DetectedActivity.RUN) {
                zoneNumberVoicePostFix = "_ABOVE_TARGET_Trainer";
            } else if (targetZoneNumber > 0 && currentEffortZone == targetZoneNumber || targetZoneNumber == 0 && currentDetectedActivity == Location.DetectedActivity.WALK) {
                zoneNumberVoicePostFix = "_ON_TARGET_Trainer";
            } else {
                zoneNumberVoicePostFix = "_BELOW_TARGET_Trainer";
            }
        } else {
            zoneNumberVoicePostFix = "_NO_ARDA_CALIBRATION_Trainer";
        }

        return "_" + targetZoneNumberStr + zoneNumberVoicePostFix;
    }

    public String formatEffortZone(String targetZoneNumberStr) {
        Integer targetEffortZone = com.google.common.primitives.Ints.tryParse(targetZoneNumberStr);
        if (targetEffortZone != null) {
            targetZoneNumberStr = "ZONE" + targetZoneNumberStr;
        }

        int targetZoneNumber = targetEffortZone == null ? 0 : targetEffortZone;

        DataSnapshot dataSnapshot = stateProvider.getState().getDataSnapshot();

        String zoneNumberVoicePostFix;

        if (dataSnapshot.isCalibrated()) {
            Location.DetectedActivity currentDetectedActivity = dataSnapshot.getDetectedActivity();
            float rawEffortZone = dataSnapshot.getEffortZone();
            // Readings of 5 or more are capped at 5, so 6.3 yields "_AT_ZONE5_Trainer"; lower
            // readings truncate, so 2.9 yields zone 2.
            int currentEffortZone = (int) (rawEffortZone >= 5 ? 5 : rawEffortZone);

            if (currentEffortZone < 0) {
                zoneNumberVoicePostFix = "_ARDA_CALIBRATED_NO_SPEED_Trainer";
            } else if (currentDetectedActivity == Location.DetectedActivity.WALK || currentEffortZone == 0) {
                zoneNumberVoicePostFix = "_AT_WALK_Trainer";
            } else {
                zoneNumberVoicePostFix = "_AT_ZONE" + currentEffortZone + "_Trainer";
            }
        } else {
            zoneNumberVoicePostFix = "_NO_ARDA_CALIBRATION_Trainer";
        }

        // The target only supplies the prefix here: "4" with zone 2 gives
        // "_ZONE4_AT_ZONE2_Trainer".
        return "_" + targetZoneNumberStr + zoneNumberVoicePostFix;
    }
}
