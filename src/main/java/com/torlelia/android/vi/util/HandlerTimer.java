package com.torlelia.android.vi.util;

import android.os.Handler;
import android.os.SystemClock;

public class HandlerTimer {

    // Runs the runnable now and then every delay ms; remove callbacks with the returned token to stop
    public static Object schedulePeriodic(Handler handler, Runnable runnable, long delay) {
        Object token = new Object();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                // Rescheduling before the task runs measures the period from each start, so a slow
                // task does not stretch it.
                handler.postAtTime(this, token, now + delay);
                runnable.run();
            }
        }, token, SystemClock.uptimeMillis());
        return token;
    }

    public static class Throttler {
        private final Handler handler;
        private final long intervalMillis;
        /**
         * Starts at 0, so the first call runs at once unless uptime is still below the interval.
         */
        private long lastRun;

        public Throttler(Handler handler, long intervalMillis) {
            this.handler = handler;
            this.intervalMillis = intervalMillis;
        }

        public void throttle(Runnable runnable) {
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastRun;
            if (elapsed >= intervalMillis) {
                // ensure that next throttled runs are at the right interval
                lastRun = now;
                handler.post(runnable);
            } else {
                //only one delayed runnable at a time
                handler.removeCallbacksAndMessages(this);
                // The delay is what remains of the interval since the last run, e.g. an interval
                // of 500 with 200 elapsed gives 300 ms. A newer runnable replaces the pending one.
                handler.postAtTime(() -> runThrottled(runnable), this, now + intervalMillis - elapsed);
            }
        }

        private void runThrottled(Runnable runnable) {
            // Records the time of the actual delayed run, so the next call measures from it.
            lastRun = SystemClock.uptimeMillis();
            runnable.run();
        }

        public void cancel() {
            handler.removeCallbacksAndMessages(this);
        }
    }
}
