/*
 * Workout activity kinds, each flagged as running, walking or cycling. WALK_TO_RUN is the only
 * constant with two flags set: running and walking.
 */
package com.torlelia.vi.training.models.data.access.workouts;

public enum ActivityType {
    WALK_TO_RUN(true, true, false),
    EASY_RUN(true, false, false),
    LONG_RUN(true, false, false),
    TEMPO_RUN(true, false, false),
    FARTLEK_RUN(true, false,false),
    INTERVAL_RUN(true, false, false),
    WALK(false, true, false),
    CYCLE(false, false, true),
    CUSTOM_RUN(true, false, false),
    CUSTOM_WALK(false, true, false),
    CUSTOM_CYCLE(false, false, true);

    private final boolean walking;
    private final boolean running;
    private final boolean cycling;

    /**
     * Arguments come in the order running, walking, cycling, which differs from the field
     * declaration order. So WALK(false, true, false) is walking only.
     */
    ActivityType(boolean running, boolean walking, boolean cycling) {
        this.running = running;
        this.walking = walking;
        this.cycling = cycling;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isWalking() {
        return walking;
    }

    public boolean isCycling() {
        return cycling;
    }
}
