/*
 * Supplies WorkoutSession time as milliseconds since boot, excluding deep sleep, via
 * SystemClock.uptimeMillis.
 */
package com.torlelia.android.vi.util;

import android.os.SystemClock;

import com.torlelia.vi.training.WorkoutSession.Clock;

public class UptimeClock implements Clock {

    @Override
    public long now() {
        return SystemClock.uptimeMillis();
    }

}
