/*
 * Converts the older expertise levels into fitness IQ levels through a fixed table built once when
 * the class loads. Five expertise levels collapse onto the three fitness levels ADVANCED,
 * INTERMEDIATE and BEGINNER. The nested ExpertiseLevel enum is a separate type from
 * UserData.ExpertiseLevel, with its own integer and name lookups that default to BEGINNER.
 */
package com.torlelia.android.vi.models.utils;

import com.google.common.collect.ImmutableMap;
import com.torlelia.android.vi.models.data.transfer.platform.UserData;

public class ExpertiseMigrationUtil {

    /**
     * ImmutableMap.Builder throws IllegalArgumentException at build() on a duplicate key, so
     * listing a level twice makes class initialisation fail.
     */
    private static final ImmutableMap<UserData.ExpertiseLevel, UserData.FitnessIq> remapping;

    static {
        remapping = new ImmutableMap.Builder<UserData.ExpertiseLevel, UserData.FitnessIq>()
                .put(UserData.ExpertiseLevel.ELITE, UserData.FitnessIq.ADVANCED)
                .put(UserData.ExpertiseLevel.COMPETITIVE, UserData.FitnessIq.ADVANCED)
                .put(UserData.ExpertiseLevel.ACTIVE, UserData.FitnessIq.INTERMEDIATE)
                .put(UserData.ExpertiseLevel.BEGINNER, UserData.FitnessIq.BEGINNER)
                .put(UserData.ExpertiseLevel.AVERAGE, UserData.FitnessIq.BEGINNER)
                .build();
    }

    /**
     * Returns null for a null level or any level missing from the table; for example, COMPETITIVE
     * gives ADVANCED and AVERAGE gives BEGINNER.
     */
    public static UserData.FitnessIq expertiseToFitnessIq(UserData.ExpertiseLevel expertiseLevel) {
        return remapping.get(expertiseLevel);
    }

    /**
     * Package-private, with codes 0 to 4 in rising order of expertise.
     */
    enum ExpertiseLevel {

        BEGINNER(0), AVERAGE(1), ACTIVE(2), COMPETITIVE(3), ELITE(4);
        private final int value;

        private ExpertiseLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear search on the code; 3 gives COMPETITIVE, and any unmatched code such as 7 or -1
         * falls back to BEGINNER instead of throwing like the built-in valueOf(String).
         */
        public static ExpertiseLevel valueOf(int value) {
            for (ExpertiseLevel item : ExpertiseLevel.values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return BEGINNER;
        }

        /**
         * Compares constant names case-insensitively, so "elite" gives ELITE, while null or an
         * unknown name gives BEGINNER.
         */
        public static ExpertiseLevel valueOfString(String value) {
            for (ExpertiseLevel item : ExpertiseLevel.values()) {
                if (item.name().equalsIgnoreCase(value)) {
                    return item;
                }
            }
            return BEGINNER;
        }
    }
}
