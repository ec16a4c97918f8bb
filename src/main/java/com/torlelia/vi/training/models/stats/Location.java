/*
 * Describes a position fix as read-only accessors. These cover coordinates, altitude, speed and
 * bearing with their accuracies, added distance and climb values, and the detected activity. The
 * nested DetectedActivity enum maps each activity to a fixed integer code and back.
 */
package com.torlelia.vi.training.models.stats;

public interface Location {
        double getLatitude();
        double getLongitude();
        boolean hasAltitude();
        double getAltitude();
        double getRelativeAltitude();
        boolean hasSpeed();
        float getHorizontalAccuracy();
        float getVerticalAccuracy();
        float getSpeed();
        float getSpeedAccuracy();
        boolean hasBering();
        float getBearing();
        double getDistanceAccuracy();
        double getAscend();
        long getTime();
        double getAddedDistance();
        double getAddedClimb();
        double getAddedClimbAccuracy();
        DetectedActivity getDetectedActivity();

    enum DetectedActivity {
        STAND(1),
        WALK(2),RUN(3);

        private final int value;

        DetectedActivity(final int value) {this.value = value;}

        /**
         * Linear search over the three constants. Any code other than 1, 2 or 3 throws
         * IllegalArgumentException rather than returning null.
         */
        public static DetectedActivity fromValue(final int value) {
            for (final DetectedActivity ac : DetectedActivity.values()) {
                if (ac.getValue() == value) {
                    return ac;
                }
            }
            throw new IllegalArgumentException("Unknown activity value: " + value);
        }

        public int getValue() {return value;}
    }
}
