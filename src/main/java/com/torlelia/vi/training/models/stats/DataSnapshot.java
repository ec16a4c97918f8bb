/*
 * Immutable record of one moment of a training session, holding scalar totals such as duration,
 * distance and calories alongside snapshots of heart rate, cadence, power, speed and pace. The
 * constructor is package-private, so code outside the package uses the nested Builder. The Builder
 * supplies empty stat objects for anything not set, while location and detected activity stay
 * null. toString condenses the main values into one log line.
 */
package com.torlelia.vi.training.models.stats;

import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;
import com.torlelia.vi.training.util.DateFormats;

public class DataSnapshot {
    private final int timestampSeconds;
    private final int durationSeconds;
    private final double distanceIncludingPause;
    private final double relativeAltitude;
    private final int caloriesBurned;
    private final float effortZone;
    private final int pressure;
    /**
     * Provider snapshots are stored by reference, exactly as the Builder holds them.
     */
    private final HeartRateProvider.Snapshot heartRate;
    private final CadenceProvider.Snapshot cadence;
    private final PowerProvider.Snapshot power;
    private final SpeedProvider.Snapshot speed;
    /**
     * Pace uses the generic base snapshot, unlike the provider-specific snapshots above it.
     */
    private final StatProvider.Snapshot<StatUpdate> pace;
    private final StatUpdate distance;
    private final StatUpdate climb;
    /**
     * May be null, because the Builder gives it no default.
     */
    private final Location location;
    private final boolean calibrated;
    private final int durationExcludingWarmup;
    private final double ascend;
    private final int cadenceNB;
    private final int cadenceACE;
    private final Location.DetectedActivity detectedActivity;

    /**
     * The argument order differs from the field order (location and detectedActivity come before
     * calibrated), so build's argument list must be kept in step when fields change.
     */
    DataSnapshot(final int timestampSeconds, final int durationSeconds, final double distanceIncludingPause, final double relativeAltitude, final int caloriesBurned, final float effortZone, final int pressure, final HeartRateProvider.Snapshot heartRate, final CadenceProvider.Snapshot cadence, final PowerProvider.Snapshot power, final SpeedProvider.Snapshot speed, final StatProvider.Snapshot<StatUpdate> pace, final StatUpdate distance, final StatUpdate climb, final Location location, final Location.DetectedActivity detectedActivity, final boolean calibrated, final int durationExcludingWarmup, final double ascend, final int cadenceNB, final int cadenceACE) {
        this.timestampSeconds = timestampSeconds;
        this.durationSeconds = durationSeconds;
        this.distanceIncludingPause = distanceIncludingPause;
        this.relativeAltitude = relativeAltitude;
        this.caloriesBurned = caloriesBurned;
        this.effortZone = effortZone;
        this.pressure = pressure;
        this.heartRate = heartRate;
        this.cadence = cadence;
        this.power = power;
        this.speed = speed;
        this.pace = pace;
        this.distance = distance;
        this.climb = climb;
        this.location = location;
        this.calibrated = calibrated;
        this.durationExcludingWarmup = durationExcludingWarmup;
        this.ascend = ascend;
        this.cadenceNB = cadenceNB;
        this.cadenceACE = cadenceACE;
        this.detectedActivity = detectedActivity;
    }

    @Override
    public String toString() {
        // Falls back to UNKNOWN when the heart-rate snapshot has no current reading, so the line
        // still prints.
        HeartRateMonitorState hrState = HeartRateMonitorState.UNKNOWN;
        if (heartRate.getCurrent().isPresent()) {
            hrState = heartRate.getCurrent().get().monitorState;
        }
        // Numbers are truncated by int casts (a distance of 1234.9 prints as 1234), and accuracy
        // levels appear as ordinals. It dereferences heartRate, distance, pace, speed, cadence and
        // climb, which the Builder defaults keep non-null unless a setter passed null. A null
        // detectedActivity prints as null.
        return "Duration: " + durationSeconds + " Distance: " + (int) distance.getValue() + "(" + distance.getAccuracyLevel().ordinal() + ") Pace: " + DateFormats.formatTwoDecimal(pace.getCurrentValue()) + " Speed: " + DateFormats.formatTwoDecimal(speed.getCurrentValue()) + "(" + speed.getCurrentAccuracyLevel().ordinal() + ") HR: " + (int) heartRate.getCurrentValue() + "(" + hrState.getValue() + ") HrEffort: " + heartRate.getCurrentHRZone() + " Cadence: " + (int) cadence.getCurrentValue() + " Calories: " + caloriesBurned + " Climbed: " + (int) climb.getValue() + "(" + climb.getAccuracyLevel().ordinal() + ") Effort: " + DateFormats.formatOneDecimal(effortZone) + " RelativeAltitude: " + (int) relativeAltitude + " Duration Exc Warmup: " + durationExcludingWarmup + " DetectedActivity: " + detectedActivity;
    }

    public int getCadenceNB() {
        return cadenceNB;
    }

    public int getCadenceACE() {
        return cadenceACE;
    }

    public int getTimestampSeconds() {
        return timestampSeconds;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public double getAscend() {
        return ascend;
    }

    public double getDistanceIncludingPause() {
        return distanceIncludingPause;
    }

    public int getDurationExcludingWarmup() {
        return durationExcludingWarmup;
    }

    public double getRelativeAltitude() {
        return relativeAltitude;
    }

    public int getCaloriesBurned() {
        return caloriesBurned;
    }

    public float getEffortZone() {
        return effortZone;
    }

    public int getPressure() {
        return pressure;
    }

    public HeartRateProvider.Snapshot getHeartRate() {
        return heartRate;
    }

    public CadenceProvider.Snapshot getCadence() {
        return cadence;
    }

    public PowerProvider.Snapshot getPower() {
        return power;
    }

    public SpeedProvider.Snapshot getSpeed() {
        return speed;
    }

    public StatProvider.Snapshot<StatUpdate> getPace() {
        return pace;
    }

    public StatUpdate getDistance() {
        return distance;
    }

    public StatUpdate getClimb() {
        return climb;
    }

    /**
     * False unless setCalibrated(true) was called.
     */
    public boolean isCalibrated() {
        return calibrated;
    }

    public Location getLocation() {
        return location;
    }

    public Location.DetectedActivity getDetectedActivity() {
        return detectedActivity;
    }

    /**
     * Mutable builder whose setters return this for chaining; any field left unset keeps the
     * default below.
     */
    public static class Builder {
        /**
         * Numeric fields and calibrated default to zero or false.
         */
        private int timestampSeconds;
        private int durationSeconds;
        private int cadenceNB;
        private int cadenceACE;
        private double distanceIncludingPause;
        private double relativeAltitude;
        private int caloriesBurned;
        private float effortZone;
        private int pressure;
        /**
         * Stat objects start as fresh empty instances, so the built snapshot's stat fields are
         * non-null unless a setter passes null.
         */
        private HeartRateProvider.Snapshot heartRate = new HeartRateProvider.Snapshot();
        private CadenceProvider.Snapshot cadence = new CadenceProvider.Snapshot();
        private PowerProvider.Snapshot power = new PowerProvider.Snapshot();
        private SpeedProvider.Snapshot speed = new SpeedProvider.Snapshot();
        private StatProvider.Snapshot<StatUpdate> pace = new StatProvider.Snapshot<>();
        /**
         * No default: stays null unless set.
         */
        private Location location;
        private Location.DetectedActivity detectedActivity;
        private StatUpdate distance = new StatUpdate();
        private StatUpdate climb = new StatUpdate();
        private boolean calibrated;
        private int durationExcludingWarmup;
        private double ascend;

        public Builder setCadenceNB(int cadenceNB) {
            this.cadenceNB = cadenceNB;
            return this;
        }

        public Builder setCadenceACE(int cadenceACE) {
            this.cadenceACE = cadenceACE;
            return this;
        }

        public Builder setTimestampSeconds(int timestampSeconds) {
            this.timestampSeconds = timestampSeconds;
            return this;
        }

        public Builder setDurationSeconds(int durationSeconds) {
            this.durationSeconds = durationSeconds;
            return this;
        }

        public Builder setDistanceIncludingPause(double distanceIncludingPause) {
            this.distanceIncludingPause = distanceIncludingPause;
            return this;
        }

        public Builder setRelativeAltitude(double relativeAltitude) {
            this.relativeAltitude = relativeAltitude;
            return this;
        }

        public Builder setCaloriesBurned(int caloriesBurned) {
            this.caloriesBurned = caloriesBurned;
            return this;
        }

        public Builder setEffortZone(float effortZone) {
            this.effortZone = effortZone;
            return this;
        }

        public Builder setPressure(int pressure) {
            this.pressure = pressure;
            return this;
        }

        /**
         * Replaces the default empty snapshot; passing null here makes toString throw when it
         * calls heartRate.getCurrent().
         */
        public Builder setHeartRate(final HeartRateProvider.Snapshot heartRate) {
            this.heartRate = heartRate;
            return this;
        }

        public Builder setCadence(final CadenceProvider.Snapshot cadence) {
            this.cadence = cadence;
            return this;
        }

        public Builder setPower(final PowerProvider.Snapshot power) {
            this.power = power;
            return this;
        }

        public Builder setSpeed(final SpeedProvider.Snapshot speed) {
            this.speed = speed;
            return this;
        }

        public Builder setPace(final StatProvider.Snapshot<StatUpdate> pace) {
            this.pace = pace;
            return this;
        }

        public Builder setDistance(final StatUpdate distance) {
            this.distance = distance;
            return this;
        }

        public Builder setClimb(final StatUpdate climb) {
            this.climb = climb;
            return this;
        }

        public Builder setCalibrated(boolean calibrated) {
            this.calibrated = calibrated;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setDetectedActivity(Location.DetectedActivity detectedActivity) {
            this.detectedActivity = detectedActivity;
            return this;
        }

        public Builder setDurationExcludingWarmup(final int durationExcludingWarmup) {
            this.durationExcludingWarmup = durationExcludingWarmup;
            return this;
        }

        public Builder setAscend(final double ascend) {
            this.ascend = ascend;
            return this;
        }

        /**
         * Passes the current references, so snapshots built in sequence share stat objects until a
         * setter replaces one; later setter calls do not change snapshots already built.
         */
        public DataSnapshot build() {
            return new DataSnapshot(timestampSeconds, durationSeconds, distanceIncludingPause, relativeAltitude, caloriesBurned, effortZone, pressure, heartRate, cadence, power, speed, pace, distance, climb, location, detectedActivity, calibrated, durationExcludingWarmup, ascend, cadenceNB, cadenceACE);
        }
    }
}
