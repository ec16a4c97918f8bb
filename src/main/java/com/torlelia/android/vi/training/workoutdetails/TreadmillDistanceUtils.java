/*
 * Parses and checks treadmill distance text, then writes the result onto a workout. Text passes
 * through three grades. isValidPartialInput accepts what may still be typed, and isWellFormed and
 * isParsable accept a finished number. isWithinRange and checkSuspicion then judge the converted
 * meters against fixed limits and the workout's duration. toMeters is the single conversion point
 * and truncates to whole meters, and saveDistance stores the result inside a Realm transaction.
 */
package com.torlelia.android.vi.training.workoutdetails;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import io.realm.Realm;

/**
 * Contains helpers for parsing and validating treadmill distance entry.
 */
public class TreadmillDistanceUtils {
    /**
     * Whole-string match of three typing shapes: up to two digits, a point with up to two
     * decimals, or both. "12.", "." and ".5" pass; "123", "1.234" and the empty string fail.
     */
    public static boolean isValidPartialInput(final String input) {
        return !Strings.isNullOrEmpty(input) && input.matches("(\\d{1,2})|(\\.(\\d{1,2})?)|(\\d{1,2}\\.(\\d{1,2})?)");
    }

    /**
     * Both bounds are exclusive. For example, "0.001" km converts to 1 m, which passes a minimum
     * of 0.
     */
    public static boolean isWithinRange(final String input,
                                        final TrainerSettings.Units units,
                                        final int minimumDistanceInMeters,
                                        final int maximumDistanceInMeters)
    {
        final int valueInMeters = toMeters(input, units);
        return valueInMeters < maximumDistanceInMeters && valueInMeters > minimumDistanceInMeters;
    }

    /**
     * Stricter than the partial check, because a point must be followed by one or two digits. "5."
     * and "." fail, while ".5" and "12.25" pass.
     */
    public static boolean isWellFormed(final String input) {
        return !Strings.isNullOrEmpty(input) && input.matches("\\d{0,2}(\\.\\d{1,2})?");
    }

    /**
     * Returns false for text that Doubles.tryParse cannot read, such as ".", where toMeters would
     * throw NumberFormatException.
     */
    public static boolean isParsable(final String input) {
        return com.google.common.primitives.Doubles.tryParse(input) != null;
    }

    public static void saveDistance(final String input,
                                    final Workout workout,
                                    final TrainerSettings.Units units,
                                    final Realm realm)
    {
        // Rejects malformed text with IllegalArgumentException before anything is written.
        Preconditions.checkArgument(isWellFormed(input), "'%s' is not a valid distance", input);
        final int distanceMeters = toMeters(input, units);
        // Meters are computed before the transaction, so only the field writes run inside it, and
        // Realm commits them together.
        realm.executeTransaction(transaction ->
                applyDistance(workout, distanceMeters, transaction));
    }

    /**
     * Both the distance and the user-entered distance receive the same meter value.
     */
    private static void applyDistance(final Workout workout, final int distanceInMeters, final Realm realm) {
        workout.setDistance(distanceInMeters);
        workout.setUserEnteredDistance(distanceInMeters);

        if (workout.isRaceCompleted()) {
            // maintain the workout's average pace by adjusting its finish time
            final double secondsPerKm = (double)workout.getDurationSeconds() / (double)distanceInMeters;
            workout.setTimeToFinishRace((int)Math.round(workout.getTarget() * secondsPerKm));
        }
    }

    /**
     * Any Units value other than US is treated as kilometers. The int cast truncates, so "1.5"
     * miles is 2414.01 and becomes 2414; text that Double.valueOf cannot read throws
     * NumberFormatException.
     */
    public static int toMeters(final String input, final TrainerSettings.Units units) {
        final int distance;
        if (units == TrainerSettings.Units.US) {
            // miles
            distance = (int) (Double.valueOf(input) * 1609.34);
        } else {
            // km
            distance = (int) (Double.valueOf(input) * 1000d);
        }
        return distance;
    }

    /**
     * Flags average speeds that are implausible for the workout's duration. Speed is Preconditions/s × 3.6.
     * For example, 5000 m in 600 s is 30 km/h, which is TOO_FAST_MED.
     */
    public static DistanceValidity checkSuspicion(final String input,
                                                  final TrainerSettings.Units units,
                                                  final Workout workout)
    {
        final double distanceMeters = (double) toMeters(input, units);
        final double duration = (double) workout.getDurationSeconds();

        // Speed stays 0 when the duration is not positive, which avoids dividing by zero.
        double avgSpeedKmh = 0;
        if (duration > 0) {
            avgSpeedKmh = (distanceMeters / duration) * 3.6; // m/s to km/h
        }

        AppLogger.debug("TreadmillDistanceUtils", "isSuspectedInvalid with duration: " + duration + ", distance(m): " + distanceMeters + ", avgSpeedKmh: " + avgSpeedKmh);

        // Thresholds depend on duration. Under 5 minutes, 25.2 km/h and up is flagged; from 5 to
        // 15 minutes, 21.6 and up; from 15 minutes on, 18 and up. A duration below 1 s fails every
        // branch, so such a workout is VALID.
        if (duration >= 1 && duration < 5 * 60 && avgSpeedKmh >= 25.2) {
            return DistanceValidity.TOO_FAST_SHORT;
        } else if (duration >= 5 * 60 && duration < 15 * 60 && avgSpeedKmh >= 21.6) {
            return DistanceValidity.TOO_FAST_MED;
        } else if (duration >= 15 * 60 && avgSpeedKmh >= 18) {
            return DistanceValidity.TOO_FAST_LONG;
        }

        // must have run at least 5 minutes for the suspected slow warning
        else if (duration >= 5 * 60 && avgSpeedKmh <= 2) {
            return DistanceValidity.TOO_SLOW;
        }

        return DistanceValidity.VALID;
    }

    /**
     * Message keys become NamedTrainingEvent names. The three fast variants share one key, so they
     * differ only in which duration band was tripped.
     */
    enum DistanceValidity {
        /**
         * The entered distance does not seem to yield a suspicious average speed.
         */
        VALID(""),
        TOO_SLOW("DistanceInput_AvgSpeedTooLow_LB"),
        TOO_FAST_SHORT("DistanceInput_AvgSpeedTooHigh_LB"),
        TOO_FAST_MED("DistanceInput_AvgSpeedTooHigh_LB"),
        TOO_FAST_LONG("DistanceInput_AvgSpeedTooHigh_LB");

        private final String messageKey;

        DistanceValidity(String messageKey) {
            this.messageKey = messageKey;
        }

        public String getMessageKey() {
            return messageKey;
        }
    }

}
