/*
 * Watches incoming data snapshots for heart rate sensor trouble and GPS loss, and posts named
 * training events on the bus when thresholds are crossed. Each snapshot is cached in
 * latestSnapshot, then checkHeartRate and checkGps read it together with the stage from the shared
 * WorkoutStore. A COOLDOWN stage change stamps the cooldown start time that the heart rate check
 * uses. Heart rate invalidity is written back into the store, so it stays recognized for later
 * snapshots.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.HeartRateProvider;
import com.torlelia.vi.training.models.stats.Location;
import com.torlelia.vi.training.util.ConditionalEventPoster;

import java.util.Objects;

public class SensorMonitor {

    private final WorkoutStore store;
    private final TrainerWorkout workout;
    private final EventBus bus;
    private Location lastLocation;
    private long lastGpsTime;
    private boolean gpsLost;
    private int gpsLostCount;
    private int heartRateDropouts;
    private int invalidHeartRateCount;
    private long cooldownStartSeconds;
    private boolean sensorFixSent;
    private int priorDurationSeconds;
    private DataSnapshot latestSnapshot;

    public SensorMonitor(TrainingStorage storage, WorkoutStore store, TrainerWorkout workout, EventBus bus) {
        this.store = store;
        this.workout = workout;
        this.bus = bus;
        // Duration of stored workouts, added to the current one so the long-workout check counts
        // total training time.
        priorDurationSeconds = storage.workouts().sumDurations();
        ConditionalEventPoster.postIf(bus, this, () -> isNotCycling(workout));
    }

    private static boolean isNotCycling(TrainerWorkout workout) {
        return !workout.getActivityType().isCycling();
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        switch (stage) {
            case COOLDOWN:
                recordCooldownStart();
                break;
        }
    }

    private void recordCooldownStart() {
        // With no snapshot yet, the start falls back to 0, making cooldownSeconds equal to the raw
        // timestamp.
        cooldownStartSeconds = latestSnapshot != null ? latestSnapshot.getTimestampSeconds() : 0L;
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot event) {
        latestSnapshot = event;
        // lastGpsTime starts at zero, so the first snapshot seeds it with the wall clock; without
        // this the five-minute GPS check would see a huge gap at once.
        if (lastGpsTime == 0) {
            lastGpsTime = System.currentTimeMillis();
        }
        checkHeartRate();
        checkGps();
    }

    private void checkHeartRate() {
        WorkoutState state = store.getState();
        final WorkoutStage currentStage = state.getStage();
        // Heart rate checks stop at POST_WORKOUT and every stage after it in enum order.
        if (latestSnapshot == null || currentStage.compareTo(WorkoutStage.POST_WORKOUT) >= 0) {
            return;
        }
        final Optional<HeartRateProvider.HeartRateUpdate> maybeHR = latestSnapshot.getHeartRate().getCurrent();
        if (!maybeHR.isPresent()) {
            return;
        }
        final HeartRateProvider.HeartRateUpdate update = maybeHR.get();
        if (!state.isInvalidHeartRateRecognized()) {
            // 20 invalid readings in a row count as one dropout; 4 dropouts mark the heart rate as invalid
            if ((update.monitorState == HeartRateMonitorState.UNKNOWN)
                    || (update.monitorState == HeartRateMonitorState.SENSOR_POSITION)
                || update.monitorState == HeartRateMonitorState.ALGORITHM_IS_STARTING) {
                ++invalidHeartRateCount;
            } else {
                // A valid reading resets only the run counter, not heartRateDropouts, so dropouts
                // accumulate across the workout.
                invalidHeartRateCount = 0;
            }

            // Tested with == right after each increment, so the counter resets at exactly 20; for
            // example, 40 invalid readings in a row give two dropouts.
            if (invalidHeartRateCount == 20) {
                ++heartRateDropouts;
                invalidHeartRateCount = 0;
            }

            if (heartRateDropouts == 4) {
                // state is reassigned so the sensorFix check below sees the new flag on this same
                // snapshot.
                state = store.update(SensorMonitor::markHeartRateInvalid);
            }
        }

        // Example: 1500 stored seconds plus 360 now gives 1860, above the 1800-second threshold; a
        // cooldown begun at timestamp 1000 passes 45 seconds from timestamp 1046.
        final int totalSeconds = priorDurationSeconds + latestSnapshot.getDurationSeconds();
        final long cooldownSeconds = latestSnapshot.getTimestampSeconds() - cooldownStartSeconds;
        final boolean isLongWorkout = totalSeconds > 30 * 60;
        final boolean cooldownLong = cooldownSeconds > 45;
        if (currentStage == WorkoutStage.COOLDOWN
            && isLongWorkout
            && cooldownLong
            && state.isInvalidHeartRateRecognized()
                && !sensorFixSent) {
            // The flag limits sensorFix_LB to one post per monitor.
            sensorFixSent = true;
            bus.post(new NamedTrainingEvent("sensorFix_LB"));
        }
    }

    private static void markHeartRateInvalid(WorkoutState.Builder builder) {
        builder.setInvalidHeartRateRecognized(true);
    }

    private void checkGps() {
        if (latestSnapshot == null || store.getState().getStage().compareTo(WorkoutStage.COOLDOWN) >= 0 || workout.isIndoor()) {
            return;
        }

        final Location currentLocation = latestSnapshot.getLocation();
        // Repeated identical locations and fixes with accuracy 20 or worse leave lastGpsTime
        // unchanged, so a stuck position still ages toward the loss threshold.
        if (currentLocation != null && !Objects.equals(currentLocation, lastLocation) && currentLocation.getHorizontalAccuracy() < 20f) {
            lastGpsTime = currentLocation.getTime();
            if (gpsLost) {
                gpsLost = false;
                bus.post(new NamedTrainingEvent("gpsFound_LB"));
            }
        }
        lastLocation = currentLocation;

        final long timeMs = System.currentTimeMillis();
        final long fiveMinutesSeconds = 5 * 60;
        // Integer division truncates to whole seconds, so the gap must reach 301000 ms (301
        // seconds) before GPS counts as lost.
        final long deltaSeconds = (timeMs - lastGpsTime) / 1000;
        if (deltaSeconds > fiveMinutesSeconds) {
            // gpsLost latches until a good fix arrives, so each outage counts once: the first two
            // post gpsLost_LB, the third posts gpsLost3Times_LB, and later ones post nothing.
            if (!gpsLost) {
                gpsLost = true;
                ++gpsLostCount;
                if (gpsLostCount < 3) {
                    bus.post(new NamedTrainingEvent("gpsLost_LB"));
                } else if (gpsLostCount == 3) {
                    bus.post(new NamedTrainingEvent("gpsLost3Times_LB"));
                }
            }
        }
    }
}
