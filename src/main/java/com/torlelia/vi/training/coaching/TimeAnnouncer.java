/*
 * Announces elapsed active time. Entering IN_RUN posts zero and starts tracking, and each later
 * data snapshot posts a time event once at least the current interval has passed since the last
 * announced mark. Marks are rounded down to multiples of the interval, which is 5 seconds and
 * becomes 15 seconds after 150 minutes. Nothing is announced before the first IN_RUN, and
 * announcements continue after leaving it.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.util.DateFormats;

public class TimeAnnouncer {
    private static final org.joda.time.Duration SHORT_INTERVAL = org.joda.time.Duration.standardSeconds(5L);
    private static final org.joda.time.Duration LONG_INTERVAL = org.joda.time.Duration.standardSeconds(15L);
    private static final org.joda.time.Duration SWITCH_THRESHOLD = org.joda.time.Duration.standardMinutes(150L);

    private final ActiveTimeTracker clock;
    private final EventBus eventBus;

    private org.joda.time.Duration announceInterval = SHORT_INTERVAL;
    /**
     * Null until IN_RUN; always a whole multiple of the interval in use when it was set.
     */
    private org.joda.time.Duration lastAnnounced;

    public TimeAnnouncer(ActiveTimeTracker clock, EventBus eventBus) {
        this.clock = clock;
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    @Subscribe
	public void onStageChange(WorkoutStage stage) {
        switch (stage) {
            case IN_RUN:
                // Re-entering IN_RUN restarts the marks at zero but keeps the current interval.
                lastAnnounced = new org.joda.time.Duration(0L);
                announce(lastAnnounced);

                break;
        }
	}

    @Subscribe
	public void onDataUpdate(DataSnapshot data) {
        if (lastAnnounced == null)
            return;

        org.joda.time.Duration elapsed = clock.getElapsed();
		if (isDue(elapsed)) {
            announce(elapsed);

            // Checked after announcing, so the mark that first passes 150 minutes still uses
            // 5-second rounding.
            if (elapsed.isLongerThan(SWITCH_THRESHOLD))
                announceInterval = LONG_INTERVAL;
        }
	}

    private boolean isDue(org.joda.time.Duration elapsed) {
        org.joda.time.Duration sinceLast = elapsed.minus(lastAnnounced);
        // Inclusive: with a 5 s interval and a mark at 10 s, a snapshot at 15.0 s is due.
        return sinceLast.isLongerThan(announceInterval) || sinceLast.isEqual(announceInterval);
    }

    private void announce(org.joda.time.Duration elapsed) {
        long ms = elapsed.getStandardSeconds();
        // ms holds whole seconds; with a 5 s interval, 12.7 s gives 12 − 2 = 10 s as the new mark.
        lastAnnounced = org.joda.time.Duration.standardSeconds(ms - (ms % announceInterval.getStandardSeconds()));

        String time = DateFormats.formatFileTime(lastAnnounced.getMillis());
        eventBus.post(new NamedTrainingEvent("Time_LB", "Time_" + time + "_Trainer"));
    }
}
