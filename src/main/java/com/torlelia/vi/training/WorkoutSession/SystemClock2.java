/*
 * Clock that returns the system wall time in milliseconds since the epoch.
 */
package com.torlelia.vi.training.WorkoutSession;

public class SystemClock2 implements Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
