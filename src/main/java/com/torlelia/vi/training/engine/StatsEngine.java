/*
 * Collects live workout statistics. Heart-rate, cadence and barometer events arrive through
 * EventBus subscriptions, while location fixes come in through update, which accumulates distance
 * and climb with their errors and refreshes speed and pace. Each handler only caches its newest
 * reading in a field, and nothing reaches the stat providers until snapshot is called. snapshot
 * pushes the cached readings into the providers and builds a DataSnapshot from their snapshots
 * plus the plain values set through the setters. Speed, cadence and heart-rate updates copy the
 * pause, indoor and connection state as it is at the moment each update is created.
 */
package com.torlelia.vi.training.engine;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;
import com.torlelia.vi.training.events.hardware.IntHolder;
import com.torlelia.vi.training.events.hardware.SessionPayload;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.data.transfer.config.GeneralDefinitions;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyDefinition;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.EffortProvider;
import com.torlelia.vi.training.models.stats.HeartRateProvider;
import com.torlelia.vi.training.models.stats.Location;
import com.torlelia.vi.training.models.stats.PowerProvider;
import com.torlelia.vi.training.models.stats.SpeedProvider;
import com.torlelia.vi.training.models.stats.StatProvider;
import com.torlelia.vi.training.models.stats.StatUpdate;

public class StatsEngine {
    private static final String TAG = "com.torlelia.vi.training.e.a";

    /**
     * Last location passed to update; it is null until the first call, which getLocation exposes
     * as an absent Optional.
     */
    private Location location;

    private double ascend;

    private int caloriesBurned;
    private float effortZone;
    /**
     * Stays -1 until a payload with the NB variant arrives; the ACE counter below follows the same
     * rule.
     */
    private int cadenceNB = -1;
    private int cadenceACE = -1;
    private double relativeAltitude;


    /**
     * Unlike the other providers, this one is created here rather than injected, and only snapshot
     * feeds it, from paceUpdate.
     */
    private StatProvider<StatUpdate> paceProvider = new StatProvider<>();


    private int durationSeconds;
    private boolean calibrated;
    private Location.DetectedActivity detectedActivity;

    private HeartRateProvider.HeartRateUpdate heartRateUpdate;
    private CadenceProvider.CadenceUpdate cadenceUpdate;
    private SpeedProvider.SpeedUpdate speedUpdate;
    private StatUpdate paceUpdate,

    powerUpdate;

    /**
     * These start as empty StatUpdates so the first location can add its distance and error to
     * them; each update replaces the object rather than changing it.
     */
    private StatUpdate distance = new StatUpdate(),
            climb = new StatUpdate();
    private int durationExcludingWarmup;
    private int pressure;

    private final WorkoutStore workoutState;
    private final TrainingStorage storage;
    private final TrainerWorkout trainerWorkout;
    private final Clock deviceManager;
    private CadenceProvider cadenceProvider;
    private SpeedProvider speedProvider;
    private HeartRateProvider heartRateProvider;
    private PowerProvider powerProvider1;
    private EffortProvider effortProvider1;
    private final Logger logger;

    private final GeneralDefinitions.AccuracyConfig accuracyConfig;
    /**
     * These grade an error ratio or a speed accuracy into an AccuracyLevel, and are built once
     * from the configured defaults.
     */
    private AccuracyDefinition distanceAccuracy, speedAccuracy, climbAccuracy;

    public StatsEngine(TrainingStorage storage, WorkoutStore workoutState, TrainerWorkout trainerWorkout, Clock deviceManager, CadenceProvider cadenceProvider, HeartRateProvider heartRateProvider, PowerProvider powerProvider, SpeedProvider speedProvider, EffortProvider effortProvider, EventBus eventBus, EngineDefinitions engineDefinitions, Logger logger) {
        this.storage = storage;
        this.workoutState = workoutState;
        this.trainerWorkout = trainerWorkout;
        this.deviceManager = deviceManager;
        this.cadenceProvider = cadenceProvider;
        this.speedProvider = speedProvider;
        this.heartRateProvider = heartRateProvider;
        this.powerProvider1 = powerProvider;
        this.effortProvider1 = effortProvider;
        this.logger = logger;
        // This is the activity reported before any location arrives; update overwrites it with
        // each location's detected activity.
        this.detectedActivity = Location.DetectedActivity.STAND;


        accuracyConfig = engineDefinitions.general.accuracy;
        distanceAccuracy = new AccuracyDefinition(accuracyConfig.distanceDefaults);
        speedAccuracy = new AccuracyDefinition(accuracyConfig.speedDefaults);
        climbAccuracy = new AccuracyDefinition(accuracyConfig.climbDefaults);
        // Registration comes last, so the subscriber methods can only run after every field above
        // is assigned.
        eventBus.register(this);
    }

    @Subscribe
    public void onHeartRateUpdate(HeartRateEvent event) {
        int val = event.getHeartRate();
        // True for readings below 140 and false from 140 up, e.g. 139 gives true and 140 gives
        // false.
        boolean showMax = val < 140;
        heartRateUpdate = new HeartRateProvider.HeartRateUpdate(val, false, isLowSpeedOutdoor(),
                showMax, isNotPaused(), deviceManager.now(), isSensorConnected(), event.getQuality());
    }

    @Subscribe
    public void onCadenceUpdate(SessionPayload cadenceUpdated) {
        //never make new updates for this
        if (trainerWorkout.getActivityType().isCycling())
            return;

        // Only active payloads replace the cached cadence; an inactive payload keeps the previous
        // update but still reaches the per-variant counters below.
        if (cadenceUpdated.isActive()) {
            cadenceUpdate = new CadenceProvider.CadenceUpdate(cadenceUpdated.getCount(), false, isLowSpeedOutdoor(),
                    isNotPaused(), deviceManager.now(), isSensorConnected(), effortZone);

        }

        // Runs for active and inactive payloads alike; the switch has no default, so any variant
        // other than NB and ACE is ignored.
        switch (cadenceUpdated.getVariant()) {
            case NB:
                cadenceNB = cadenceUpdated.getCount();
                break;
            case ACE:
                cadenceACE = cadenceUpdated.getCount();
        }
    }

    /**
     * Only outdoor workouts with a cached speed qualify, so this is false before any speed
     * arrives; e.g. a cached value of 5.0 gives true outdoors and false indoors.
     */
    private boolean isLowSpeedOutdoor() {
        return !trainerWorkout.isIndoor() &&
                speedUpdate != null && speedUpdate.getValue() < 6.5;
    }

    private boolean isNotPaused() {
        return !workoutState.getState().getPauseState().isPaused();
    }

    private boolean isSensorConnected() {
        return storage.config().isBleConnected();
    }

    @Subscribe
    public void onBarometerUpdate(IntHolder event) {
        // Only the latest pressure is kept, and each snapshot copies it as-is.
        pressure = event.value;
    }

    public Optional<Location> getLocation() {
        return Optional.fromNullable(location);
    }


    /**
     * Sum of the added distance from every update call, whatever the value of addDistAndCal;
     * snapshot reports it as distance including pause.
     */
    private double accumulatedDistance;

    /**
     * Distance and climb, with their errors, grow only when addDistAndCal is true, while
     * accumulatedDistance always grows, so it also counts distance covered while the flag is
     * false.
     */
    public void update(
            Location newLocation, boolean addDistAndCal) {
        location = newLocation;

        if (addDistAndCal)
            updateDistance(newLocation);
        accumulatedDistance += newLocation.getAddedDistance();
        relativeAltitude = newLocation.getRelativeAltitude();
        if (addDistAndCal)
            updateClimb(newLocation);
        ascend = newLocation.getAscend();

        // A negative speed skips the refresh, so the previous speed and pace updates stay cached.
        if (newLocation.getSpeed() >= 0f) {
            updateSpeed(newLocation);
        }

        detectedActivity = newLocation.getDetectedActivity();
    }

    private void updateDistance(Location newLocation) {
        // Without configured distance defaults, the running distance stays frozen at its last
        // value.
        if (accuracyConfig.distanceDefaults == null)
            return;

        // Errors add linearly and the square root below is taken of their sum; e.g. a previous
        // error of 16 plus 9 gives 25, and with 500 m in total the ratio is 5 / 500 = 0.01, which
        // distanceAccuracy then grades.
        double newError = distance.getAccuracy() + newLocation.getDistanceAccuracy();
        double newDistance = distance.getValue() + newLocation.getAddedDistance();
        // A total distance of zero makes this double division yield infinity, or NaN if the error
        // is also zero, and that value is what gets graded.
        double distanceErrorRatio = Math.sqrt(newError) / newDistance;
        AccuracyLevel accuracy = distanceAccuracy.accuracyLevelForValue(distanceErrorRatio);

        distance = new StatUpdate(newDistance, newError, accuracy, newLocation.getTime());
    }

    private void updateClimb(Location newLocation) {
        if (climbAccuracy == null)
            return;


        // Uses the same accumulation as distance, built from the location's added climb and added
        // climb accuracy.
        double newError = climb.getAccuracy() + newLocation.getAddedClimbAccuracy();
        double newClimb = climb.getValue() + newLocation.getAddedClimb();

        double distanceErrorRatio = Math.sqrt(newError) / newClimb;
        AccuracyLevel accuracy = climbAccuracy.accuracyLevelForValue(distanceErrorRatio);

        climb = new StatUpdate(newClimb, newError, accuracy, newLocation.getTime());
    }

    private void updateSpeed(Location newLocation) {
        if (speedAccuracy == null)
            return;

        // Graded on the location's raw speed accuracy, not on a ratio as distance and climb are.
        AccuracyLevel accuracy = speedAccuracy.accuracyLevelForValue(newLocation.getSpeedAccuracy());

        // Falls back to 0 when no cadence update has been cached yet.
        double cadence = cadenceUpdate != null ? cadenceUpdate.getValue() : 0;

        // The effort provider is updated before the speed update is built, so the snapshot read
        // for getLast300 below already reflects this call.
        effortProvider1.update(new EffortProvider.EffortUpdate(effortZone));
        // m/s to km/h
        this.speedUpdate = new SpeedProvider.SpeedUpdate(newLocation.getSpeed() * 60 * 60 / 1000,
                newLocation.getSpeedAccuracy(),accuracy ,
                false ,  isNotPaused(), isSensorConnected(), calibrated,
                cadence, workoutState.getState().getStage(), effortZone, effortProvider1.snapshot().getLast300(), newLocation.getTime()
        );
        logger.warn(TAG, "SpeedUpdate:" + this.speedUpdate.toString());

        // A speed of zero gives a pace of 0 instead of a division by zero; e.g. 2.5 m/s is stored
        // above as 9 km/h and gives 0.4 s/m here, which becomes 400 s/km, about 6.67 min/km.
        double paceSecondsPerMeter = newLocation.getSpeed() != 0 ? (1f / newLocation.getSpeed()) : 0d;

        // minutes per kilometre
        this.paceUpdate = new StatUpdate(paceSecondsPerMeter * 1000d / 60d, newLocation.getSpeedAccuracy(), accuracy, newLocation.getTime());
    }

    /**
     * The duration, calories, effort zone and calibration values are only set from outside, and
     * snapshot copies them as last set.
     */
    public void setDurationSeconds2(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setDurationExcludingWarmup2(int durationExcludingWarmup) {
        this.durationExcludingWarmup = durationExcludingWarmup;
    }


    /**
     * Absent until update receives a location with a non-negative speed.
     */
    public Optional<StatUpdate> getSpeed() {
        return Optional.fromNullable(speedUpdate);
    }

    public Optional<HeartRateProvider.HeartRateUpdate> getHeartRate() {
        return Optional.fromNullable(heartRateUpdate);
    }

    public Optional<StatUpdate> getCadence() {
        return Optional.fromNullable(cadenceUpdate);
    }

    public void setCaloriesBurned2(int caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    /**
     * Besides going into the snapshot, effortZone also feeds the effort provider and every cadence
     * and speed update built after it is set.
     */
    public void setEffortZone2(float effortZone) {
        this.effortZone = effortZone;
    }

    public void setCalibrated2(boolean calibrated) {
        this.calibrated = calibrated;
    }

    /**
     * Every call pushes the latest cached heart-rate, cadence, speed, pace and power updates into
     * their providers, even if no new reading arrived since the previous call, and then reads each
     * provider's snapshot. actualDurationSeconds becomes the timestamp, separately from the
     * durationSeconds set earlier.
     */
    public DataSnapshot snapshot(int actualDurationSeconds) {
        if (getHeartRate().isPresent())
            heartRateProvider.update(getHeartRate().get());
        if (this.cadenceUpdate != null)
            cadenceProvider.update(cadenceUpdate);
        if (speedUpdate != null) {
            speedProvider.update(speedUpdate);
            logger.warn(TAG, "buffer300Stringent" + speedProvider.getBuffer300Strict());
        }
        if (this.paceUpdate != null)
            paceProvider.update(paceUpdate);
        if (powerUpdate != null) {
            powerProvider1.update(powerUpdate);
        }
        return new DataSnapshot.Builder()
                .setTimestampSeconds(actualDurationSeconds)
                .setDistance(distance)
                .setDistanceIncludingPause(accumulatedDistance)
                .setClimb(climb)
                .setDurationSeconds(durationSeconds)
                .setDurationExcludingWarmup(durationExcludingWarmup)
                .setAscend(ascend)

                .setCaloriesBurned(caloriesBurned)
                .setEffortZone(effortZone)

                .setPressure(pressure)
                .setHeartRate(heartRateProvider.snapshot())
                .setCadence(cadenceProvider.snapshot())
                .setCadenceNB(cadenceNB)
                .setCadenceACE(cadenceACE)
                .setPower(powerProvider1.snapshot())

                .setSpeed(speedProvider.snapshot())
                .setPace(paceProvider.snapshot())
                .setRelativeAltitude(relativeAltitude)
                .setLocation(getLocation().orNull())
                .setCalibrated(calibrated)
                .setDetectedActivity(detectedActivity)
                .build();
    }
}
