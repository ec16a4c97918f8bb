/*
 * Effort zones, each keyed by a closed rate range from minRate to maxRate. findZoneForRate scans
 * the constants in declaration order and returns the first zone whose range holds the rate, or
 * UNKNOWN if none does.
 */
package com.torlelia.vi.training;

public enum RunningEffortLevel {
    UNKNOWN(-2, -2, ""),
    PAUSE_RUNNING(-1, 0, ""),
    ACTIVE_RECOVERY_RUNNING(1, 1.5F, "light"),
    EASY_FLAT_RUNNING(2, 2.5F, "fat burn"), /* fat burn */
    UP_TEMPO_FLAT_RUNNING(3, 3.5F, "cardio"), /* cardio */
    HIGH_EFFORT_FLAT_RUNNING(4, 4.5F, "intense"), /* intense */
    SPRINT_FLAT_RUNNING(5, 5.5F, "intense sprint"),
    INTENSE_SPRINT_FLAT_RUNNING(6, 6.5F, "maximum"),
    TRANSITIONAL_RUNNING(7, 7, "above calibration");

    private final float minRate;
    private final float maxRate;
    private final String label;

    RunningEffortLevel(float minRate, float maxRate, String label) {
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.label = label;
    }

    public float getMinRate() {
        return minRate;
    }

    /**
     * The ranges leave gaps, so 0.5 or 1.7 returns UNKNOWN. A value of 2.5 falls in
     * EASY_FLAT_RUNNING (2 to 2.5), and NaN fails every comparison and returns UNKNOWN.
     */
    public static RunningEffortLevel findZoneForRate(float level) {
        for (RunningEffortLevel zone : values()) {
            if (isRateInZone(zone, level)) {
                return zone;
            }
        }
        return UNKNOWN;
    }

    public static boolean isRateInZone(RunningEffortLevel zone, float level) {
        return level >= zone.minRate && level <= zone.maxRate;
    }
}
