/*
 * User preferences for units, pausing while walking and trainer verbosity, each with a getter and
 * a setter. The nested enums carry integer codes and convert back from them, but they handle
 * unknown codes differently.
 */
package com.torlelia.vi.training.models.data.access.user;

import com.google.j2objc.annotations.ObjectiveCName;

public interface TrainerSettings {
    Units getUnits();
    void setUnits(Units units);
    boolean isPauseWhenWalking();
    void setPauseWhenWalking(boolean pauseWorkouts);
    @ObjectiveCName("getTrainerVerbosityLevel")
    VerbosityLevel getVerbosityLevel();
    void setVerbosityLevel(VerbosityLevel level);

    /**
     * Units options
     */
    enum Units {
        METRIC(0),
        US(1);

        public final int value;

        Units(int value) {
            this.value = value;
        }

        /**
         * Unknown codes fall back to METRIC instead of failing, so valueOf(7) yields METRIC. This
         * int overload sits beside the enum's built-in valueOf(String).
         */
        public static Units valueOf(int value) {
            for (Units unit : Units.values()) {
                if (unit.value == value) {
                    return unit;
                }
            }

            return Units.METRIC;
        }
    }

    /**
     * Verbosity levels for the trainer
     */
    enum VerbosityLevel {
        TWO(2),
        ONE(1),
        ZERO(0);

        public final int value;

        VerbosityLevel(int value) {
            this.value = value;
        }

        /**
         * Strict decoder: an unmatched code such as 3 throws IllegalStateException, whereas Units
         * falls back to a default.
         */
        public static VerbosityLevel valueOf(int value) {
            for (VerbosityLevel level : VerbosityLevel.values()) {
                if (level.value == value) {
                    return level;
                }
            }

            throw new IllegalStateException("value " + value + " is not a valid VerbosityLevel");
        }

        /**
         * Lenient decoder for nullable codes: null or an unmatched value returns null. Null is
         * handled before the loop, so the unboxing comparison never receives null.
         */
        public static VerbosityLevel valueOfOrNull(Integer value) {
            if (value == null) {
                return null;
            }

            for (VerbosityLevel level : VerbosityLevel.values()) {
                if (level.value == value) {
                    return level;
                }
            }

            return null;
        }
    }
}
