/*
 * User profile that gathers body measurements, fitness levels, settings, calibration and the Vi
 * and mobile device records. Effort zones are kept per type. Callers create them through
 * effortZoneFactory, add them with addEffortZone, and read or clear them with getEffortZonesByType
 * and clearEffortZonesForType.
 */
package com.torlelia.vi.training.models.data.access.user;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.List;

public interface TrainerUser {
    EffortZoneFactory effortZoneFactory();
    String getName();
    @ObjectiveCName("getUserGender")
    Gender getGender();
    @ObjectiveCName("getUserHeight")
    double getHeight();
    @ObjectiveCName("getUserFitnessLevel")
    FitnessLevel getFitnessLevel();
    @ObjectiveCName("getUserCuratedFirstRunFitnessLevel")
    CuratedFirstRunFitnessLevel getCuratedFirstRunFitnessLevel();
    @ObjectiveCName("getUserViDevice")
    TrainerViDevice getViDevice();
    @ObjectiveCName("getUserSettings")
    TrainerSettings getSettings();
    long getBirthday();
    @ObjectiveCName("getUserCalibration")
    TrainerCalibration getCalibration();
    List<TrainerEffortZone> getEffortZonesByType(TrainerEffortZone.EffortZoneType type);

    void addEffortZone(TrainerEffortZone zone);

    @ObjectiveCName("getUserMobileDevicel")
    TrainerMobileDevice getMobileDevice();

    void clearEffortZonesForType(TrainerEffortZone.EffortZoneType type);
    boolean isCalibrated();
    @ObjectiveCName("getUserFitnessIq")
    FitnessIq getFitnessIq();

    @ObjectiveCName("getUserWeight")
    double getWeight();

    enum FitnessIq {
        BEGINNER, INTERMEDIATE, ADVANCED
    }

    public enum Gender {
        MALE(0),
        FEMALE(1);

        private final int value;

        Gender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored integer code back to a gender. Any code other than 0 or 1 falls back to
         * MALE instead of throwing.
         */
        public static Gender valueOf(int value) {
            for (Gender gender : Gender.values()) {
                if (gender.value == value) {
                    return gender;
                }
            }

            return Gender.MALE;
        }

        /**
         * Matches the constant name ignoring case, so "female" and "FEMALE" both give FEMALE. Null
         * or unknown text falls back to MALE.
         */
        public static Gender valueOfString(String name) {
            for (Gender gender : Gender.values()) {
                if (gender.name().equalsIgnoreCase(name)) {
                    return gender;
                }
            }

            return Gender.MALE;
        }
    }

    enum FitnessLevel {
        LOW,
        MEDIUM,
        HIGH
    }

    /**
     * A separate four-level scale that adds ELITE beyond the three FitnessLevel values.
     */
    enum CuratedFirstRunFitnessLevel {
        LOW,
        MEDIUM,
        HIGH,
        ELITE
    }

    interface EffortZoneFactory {
        TrainerEffortZone create();
    }
}
