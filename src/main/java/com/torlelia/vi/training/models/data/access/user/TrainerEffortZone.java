/*
 * Mutable effort zone for heart rate, speed or power, holding bounds, margins, a midpoint and a
 * zone number behind getters and setters. Each getter is bridged to Objective-C under an
 * EffortZone-prefixed name. EffortZoneThreshold turns a floor, middle or ceiling string into the
 * constant that getValueForThreshold takes.
 */
package com.torlelia.vi.training.models.data.access.user;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.Objects;

public interface TrainerEffortZone {

    @ObjectiveCName("getEffortZoneUpperMargin")
    double getUpperMargin();

    @ObjectiveCName("getEffortZoneLowerMargin")
    double getLowerMargin();

    @ObjectiveCName("getEffortZoneMidPoint")
    double getMidPoint();

    @ObjectiveCName("getEffortZoneUpperBound")
    double getUpperBound();

    @ObjectiveCName("getEffortZoneLowerBound")
    double getLowerBound();

    @ObjectiveCName("getEffortZoneValue")
    int getZone();

    @ObjectiveCName("getEffortZoneType")
    EffortZoneType getType();

    double getValueForThreshold(EffortZoneThreshold t);

    void setUpperMargin(double margin);

    void setLowerMargin(double margin);

    void setMidPoint(double midPoint);

    void setUpperBound(double upperBound);

    void setLowerBound(double lowerBound);

    void setZone(int zone);

    void setType(EffortZoneType t);

    @Override
    String toString();

    enum EffortZoneType {
        HR, SPEED, POWER
    }

    enum EffortZoneThreshold {
        FLOOR("floor"),
        MIDDLE("middle"),
        CEILING("ceiling");

        private final String value;

        EffortZoneThreshold(String value) {
            this.value = value;
        }

        /**
         * Uses Objects.equals, so a null string matches no constant without failing the comparison
         * and ends in IllegalArgumentException. Matching is case-sensitive, so "Floor" throws as
         * well.
         */
        public static EffortZoneThreshold fromValue(String threshold) {
            for (EffortZoneThreshold e : values()) {
                if (Objects.equals(e.value, threshold)) {
                    return e;
                }
            }

            throw new IllegalArgumentException("Unknown effort zone threshold: " + threshold);
        }
    }
}
