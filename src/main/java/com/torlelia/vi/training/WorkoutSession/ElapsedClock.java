/*
 * Keeps a time that starts at the wall-clock millisecond of construction and grows by exactly 1000
 * ms per advance() call.
 */
package com.torlelia.vi.training.WorkoutSession;

public class ElapsedClock implements Clock {
    private long elapsed;
    private long lastReading;

    public ElapsedClock() {
        this.lastReading = currentTime();
        this.elapsed = this.lastReading;
    }

    @Override
    public long now() {
        long passed = currentTime() - this.lastReading;

        // Real time since the last advance is capped at 1000 ms: a call 2500 ms after advance()
        // still adds only 1000.
        return this.elapsed + Math.min(1000, passed);
    }

    public void advance() {
        this.elapsed += 1000;
        this.lastReading = currentTime();
    }

    private static long currentTime() {
        return System.currentTimeMillis();
    }
}
