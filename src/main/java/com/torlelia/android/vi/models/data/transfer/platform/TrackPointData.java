/*
 * Holds one timestamped sample of a workout track for Jackson to read and write: position,
 * accuracy values, speed and pace, heart rate, cadence, running dynamics and workout state. Most
 * fields are public primitives beside their setters and getters, so a value never set reads as 0
 * or null and code may also write fields directly. The setters for alt, hAcc, vAcc and speedAcc
 * ignore NaN and keep the previous value. Two setters, for "workoutState" and "workoutStage", both
 * write workoutStage, so input under either key fills the same field.
 */
package com.torlelia.android.vi.models.data.transfer.platform;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class TrackPointData {
    /**
     * Written by both setWorkoutState and setWorkoutStage; when both keys appear in one input, the
     * one read later overwrites the other.
     */
    public int workoutStage;

    public double verticalOscillation;
    public double groundImpactTime;
    public double strideLength;
    public double runningPower;
    public float effortZone;
    public double alt;
    public int calories;
    /**
     * An int rather than a boolean, with getIsActive and setIsActive as its accessors.
     */
    public int isActive;
    public int sensorPresent;
    public float incline;
    public String workoutId;
    public double speedAcc;
    public float pace;
    @JsonProperty("timeEpoch")
    public long timestampMillis;
    public float speed;
    public int cadence;
    public int distance;
    public int distanceAcc;
    /**
     * Private, unlike most fields here, so it is reachable only through getCadenceNB and
     * setCadenceNB.
     */
    private int cadenceNB;
    private int cadenceACE;
    public int heartRateSensorState;
    public int heartRate;
    public double lat;
    public double lon;
    public double hAcc;
    public int heartRateAcc;
    public int duration;
    public double vAcc;

    public void setLat(final double lat) {
        this.lat = lat;
    }

    public void setLon(final double lon) {
        this.lon = lon;
    }

    public void setCadence(final int cadence) {
        this.cadence = cadence;
    }

    public void setSpeed(final float speed) {
        this.speed = speed;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setWorkoutId(String id) {
        this.workoutId = id;
    }

    public void setTime(long millis) {
        this.timestampMillis = millis;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * A NaN argument is dropped and alt keeps its earlier value, 0.0 on a new instance. Direct
     * writes to the public field skip this check.
     */
    public void setAlt(double alt) {
        if (!Double.isNaN(alt)) {
            this.alt = alt;
        }
    }

    /**
     * Same NaN rule as setAlt: setting 5.0 and then NaN leaves hAcc at 5.0.
     */
    public void sethAcc(final double horizontalAccuracy) {
        if (!Double.isNaN(horizontalAccuracy)) {
            this.hAcc = horizontalAccuracy;
        }
    }

    /**
     * Same NaN rule; vAcc keeps its last non-NaN value.
     */
    public void setvAcc(final double verticalAccuracy) {
        if (!Double.isNaN(verticalAccuracy)) {
            this.vAcc = verticalAccuracy;
        }
    }


    public void setDistance(final int distance) {
        this.distance = distance;
    }

    public void setDistanceAcc(final int distanceAcc) {
        this.distanceAcc = distanceAcc;
    }

    /**
     * Same NaN rule. The sibling distanceAcc and heartRateAcc are ints, which cannot hold NaN, so
     * their setters have no check.
     */
    public void setSpeedAcc(final double speedAcc) {
        if (!Double.isNaN(speedAcc)) {
            this.speedAcc = speedAcc;
        }
    }

    public void setPace(final float pace) {
        this.pace = pace;
    }

    public void setHeartRateAcc(final int heartRateAcc) {
        this.heartRateAcc = heartRateAcc;
    }

    public void setCalories(final int calories) {
        this.calories = calories;
    }

    public void setEffortZone(final float effortZone) {
        this.effortZone = effortZone;
    }

    public void setRunningPower(final double runningPower) {
        this.runningPower = runningPower;
    }

    public void setStrideLength(final double strideLength) {
        this.strideLength = strideLength;
    }

    public void setGroundImpactTime(final double groundImpactTime) {
        this.groundImpactTime = groundImpactTime;
    }

    public void setVerticalOscillation(final double verticalOscillation) {
        this.verticalOscillation = verticalOscillation;
    }

    public void setIncline(final float incline) {
        this.incline = incline;
    }

    public void setSensorPresent(final int sensorPresent) {
        this.sensorPresent = sensorPresent;
    }

    public void setIsActive(final int isActive) {
        this.isActive = isActive;
    }

    /**
     * Maps the input key "workoutState" onto workoutStage, so either key gives the same result.
     */
    @JsonSetter("workoutState")
    public void setWorkoutState(int state) {
        this.workoutStage = state;
    }

    /**
     * Bound explicitly to "workoutStage" so the key maps to the field while setWorkoutState takes
     * the other key.
     */
    @JsonSetter("workoutStage")
    public void setWorkoutStage(int stage) {
        this.workoutStage = stage;
    }

    public void setHeartRateSensorState(int state) {
        heartRateSensorState = state;
    }

    public int getHeartRateSensorState() {
        return heartRateSensorState;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getCadence() {
        return cadence;
    }

    public float getSpeed() {
        return speed;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getWorkoutId() {
        return workoutId;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    public int getDuration() {
        return duration;
    }

    public double getAlt() {
        return alt;
    }

    public int getDistance() {
        return distance;
    }

    public float getPace() {
        return pace;
    }

    public int getCalories() {
        return calories;
    }

    public float getEffortZone() {
        return effortZone;
    }

    public double getRunningPower() {
        return runningPower;
    }

    public double getStrideLength() {
        return strideLength;
    }

    public double getGroundImpactTime() {
        return groundImpactTime;
    }

    public double getVerticalOscillation() {
        return verticalOscillation;
    }

    public float getIncline() {
        return incline;
    }

    public int getSensorPresent() {
        return sensorPresent;
    }

    public int getIsActive() {
        return isActive;
    }

    public double gethAcc() {
        return hAcc;
    }

    public double getvAcc() {
        return vAcc;
    }

    public int getDistanceAcc() {
        return distanceAcc;
    }

    public double getSpeedAcc() {
        return speedAcc;
    }

    public int getHeartRateAcc() {
        return heartRateAcc;
    }

    public int getWorkoutStage() {
        return workoutStage;
    }

    public int getCadenceNB() {
        return cadenceNB;
    }

    public void setCadenceNB(final int cadenceNB) {
        this.cadenceNB = cadenceNB;
    }

    public int getCadenceACE() {
        return cadenceACE;
    }

    public void setCadenceACE(final int cadenceACE) {
        this.cadenceACE = cadenceACE;
    }
}
