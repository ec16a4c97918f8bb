/*
 * Watches over GPS delivery during an outdoor workout. Created through an AutoFactory, it
 * registers itself on the event bus at construction. A PRE_TRAINING stage subscribes it to the
 * LocationWatcher, and COMPLETED or DISCARDED unsubscribes it from both the watcher and the bus.
 * Every fix only refreshes a timestamp, and every DataSnapshot event checks how old that timestamp
 * is, restarting the watcher after repeated gaps.
 */
package com.torlelia.android.vi.training.tracking;

import android.location.Location;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.vi.training.LabelSource;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.stats.DataSnapshot;

@AutoFactory
public class RealDataSource implements LocationWatcher.LocationListener2, LabelSource {

    private static final String TAG = "RealTrainingDataSource";
    /**
     * A gap is counted when the last fix is more than this many milliseconds old at the moment a
     * DataSnapshot arrives.
     */
    private static final long LOCATION_TIMEOUT_MILLIS = 10000L;
    private static final int LOCATION_GAPS_BEFORE_RESTART = 2;

    private final LocationWatcher watcher;
    private final EventBus eventBus;
    private final WorkoutController session;
    /**
     * Set at workout start so the first gap check measures from that moment rather than from zero.
     */
    private long lastUpdateMillis;
    private int gapCount;

    public RealDataSource(@Provided LocationWatcher watcher,
                          @Provided EventBus eventBus,
                          @Provided WorkoutController session) {
        this.watcher = watcher;
        this.eventBus = eventBus;
        this.session = session;
        eventBus.register(this);
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        switch (stage) {
            case PRE_TRAINING:
                if (isIndoor()) {
                    AppLogger.debug(TAG, "New indoor workout started; not requesting GPS updates");
                } else {
                    AppLogger.debug(TAG, "New workout started; requesting GPS updates");
                    gapCount = 0;
                    lastUpdateMillis = System.currentTimeMillis();
                    watcher.addListener(this);
                }
                break;
            case COMPLETED:
            case DISCARDED:
                AppLogger.debug(TAG, "Workout finished/discarded; removing GPS updates (if subscribed)");
                watcher.removeListener(this);
                // After this the instance receives no further stage or snapshot events.
                eventBus.unregister(this);
                break;

        }
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot snapshot) {
        if (!isIndoor()) {
            long elapsed = System.currentTimeMillis() - lastUpdateMillis;
            if (elapsed > LOCATION_TIMEOUT_MILLIS) {
                // Resetting the timestamp means another full 10000 ms without a fix is needed for
                // the next gap. Example: with no fixes after start, snapshots arriving past 10 s
                // and past 20 s count gaps 1 and 2, and the second one calls restart and sets the
                // count back to 0.
                gapCount++;
                AppLogger.debug(TAG, "No GPS updates in over " + LOCATION_TIMEOUT_MILLIS + " ms");
                lastUpdateMillis = System.currentTimeMillis();
                // Fixes do not clear gapCount, so two separate gaps anywhere after the last reset
                // are enough to trigger a restart.
                if (gapCount >= LOCATION_GAPS_BEFORE_RESTART) {
                    gapCount = 0;
                    watcher.restart();
                }
            }
        }
    }

    @Override
    public void onLocationUpdate(Location location) {
        // Only the arrival time matters here; the fix itself is ignored.
        lastUpdateMillis = System.currentTimeMillis();
    }

    private boolean isIndoor() {
        return session.getWorkout().isIndoor();
    }

    @Override
    public String getName() {
        // Fixed label returned for this source.
        return "N/A";
    }
}
