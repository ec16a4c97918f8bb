/*
 * Holds one sampled point of a workout track as a Realm-persisted object: time, elapsed seconds,
 * position, distance, cadence, heart rate, pace, power, stage and sensor accuracy values. Each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method, which here reads
 * or writes the private field directly, so a subclass implementing RealmObjectProxy can take over
 * storage by overriding those accessors. The constructor injects that proxy context before writing
 * defaults. Some getters convert on the way out: time is copied, several float values are
 * truncated to int, and the workout stage is rebuilt from its stored integer.
 */
package com.torlelia.android.vi.models.data.access;

import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkoutTrackPoint;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_WorkoutTrackPointRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Every realmGet$ and realmSet$ method at the end of the class overrides the proxy accessor
 * interface, so the field list, those accessor pairs and that interface must stay in step when a
 * stored value is added or removed.
 */
public class WorkoutTrackPoint extends RealmObject implements TrainerWorkoutTrackPoint, com_torlelia_android_vi_models_data_access_WorkoutTrackPointRealmProxyInterface {

    /**
     * Starts null and stays null until setTime or realmSet$time runs; getTime dereferences it, so
     * it must be set before being read.
     */
    private Date time;
    private int durationSeconds;
    private double altitude;
    private float distance;
    /**
     * Stored as float although the public getter and setter use int; the constructor starts it at
     * -1 rather than 0, so a point that never receives a cadence reads back -1.
     */
    private float cadence;
    private float speed;
    /**
     * Float storage with an int public API, like cadence, but with no special default, so an unset
     * heart rate reads back 0.
     */
    private float heartRate;
    private float pace;
    private double climb;
    private int calories;
    private double latitude;
    private double longitude;
    private float strideLength;
    private int groundImpactTime;
    private int verticalOscillation;
    private float incline;
    private int humidity;
    private int temperature;
    private int runningPower;
    /**
     * Holds the integer from WorkoutStage.getValue, not the enum itself; it starts at 0, so
     * getWorkoutStage on a fresh point passes 0 to WorkoutStage.valueOf.
     */
    private int workoutStage;
    private float effortZone;
    private boolean active;

    /**
     * The fields from here down record sensor presence, accuracy and state values alongside each
     * sample.
     */
    private boolean sensorPresent;
    private double distanceAccuracy;
    private double horizontalAccuracy;
    private double verticalAccuracy;
    private double speedAccuracy;
    private int heartRateAccuracy;
    private int heartRateSensorState;
    /**
     * Float storage with int public accessors, like cadence, and also defaulted to -1 by the
     * constructor.
     */
    private float cadenceNB;
    private float cadenceACE;


    public WorkoutTrackPoint() {
        // This must come before the realmSet$ calls below: on a proxy instance those calls reach
        // the overriding accessors, which then already have the object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        // set default values for a track point
        this.realmSet$cadence(-1);
        // The three cadence values share the -1 default; every other field keeps its Java default
        // of 0, 0.0, false or null.
        this.realmSet$cadenceNB(-1);
        this.realmSet$cadenceACE(-1);
    }

    @Override
    public int getDurationSeconds() { return this.realmGet$durationSeconds(); }
    public void setDurationSeconds(int t) { this.realmSet$durationSeconds(t); }

    /**
     * Returns a fresh Date built from the stored millisecond value, so a caller that mutates the
     * result leaves the stored time unchanged.
     */
    public Date getTime() {
        return new Date(this.realmGet$time().getTime());
    }
    /**
     * Stores a copy rather than the caller's object: if the caller later calls t.setTime(0), this
     * point still holds the original instant. A null argument throws, because t.getTime() is
     * called on it.
     */
    public void setTime(Date t) {
        this.realmSet$time(new Date(t.getTime()));
    }

    public double getAltitude() {
        return this.realmGet$altitude();
    }
    public void setAltitude(double a) {
        this.realmSet$altitude(a);
    }

    @Override
    public float getDistance() {
        return this.realmGet$distance();
    }
    public void setDistance(float d) {
        this.realmSet$distance(d);
    }

    @Override
    public int getCadence() {
        // The cast truncates toward zero, so a stored 87.9 reads as 87 and the default -1 reads as
        // -1. The public setter only writes whole numbers, so fractions can only arrive through
        // realmSet$cadence.
        return (int) this.realmGet$cadence();
    }
    public void setCadence(int c) {
        this.realmSet$cadence(c);
    }

    public float getSpeed() {
        return this.realmGet$speed();
    }
    public void setSpeed(float s) {
        this.realmSet$speed(s);
    }

    public int getHeartRate() {
        // Truncates the stored float the same way as getCadence; a stored 142.7 reads as 142.
        return (int) this.realmGet$heartRate();
    }
    public void setHeartRate(int h) {
        this.realmSet$heartRate(h);
    }

    public float getPace() {
        return this.realmGet$pace();
    }
    public void setPace(float p) {
        this.realmSet$pace(p);
    }

    public double getClimb() {
        return this.realmGet$climb();
    }
    public void setClimb(double c) {
        this.realmSet$climb(c);
    }

    @Override
    public int getCalories() {
        return this.realmGet$calories();
    }
    public void setCalories(int c) {
        this.realmSet$calories(c);
    }

    public double getLatitude() {
        return this.realmGet$latitude();
    }
    public void setLatitude(double l) {
        this.realmSet$latitude(l);
    }

    public double getLongitude() {
        return this.realmGet$longitude();
    }
    public void setLongitude(double l) {
        this.realmSet$longitude(l);
    }

    public float getStrideLength() {
        return this.realmGet$strideLength();
    }
    public void setStrideLength(float s) {
        this.realmSet$strideLength(s);
    }

    public int getGroundImpactTime() {
        return this.realmGet$groundImpactTime();
    }
    public void setGroundImpactTime(int g) {
        this.realmSet$groundImpactTime(g);
    }

    public int getVerticalOscillation() {
        return this.realmGet$verticalOscillation();
    }
    public void setVerticalOscillation(int v) {
        this.realmSet$verticalOscillation(v);
    }

    public float getIncline() {
        return this.realmGet$incline();
    }
    public void setIncline(float i) {
        this.realmSet$incline(i);
    }

    public int getHumidity() {
        return this.realmGet$humidity();
    }
    public void setHumidity(int h) {
        this.realmSet$humidity(h);
    }

    public int getTemperature() {
        return this.realmGet$temperature();
    }
    public void setTemperature(int t) {
        this.realmSet$temperature(t);
    }

    public int getRunningPower() {
        return this.realmGet$runningPower();
    }
    public void setRunningPower(int r) {
        this.realmSet$runningPower(r);
    }

    public WorkoutStage getWorkoutStage() {
        // Converts the stored integer back through WorkoutStage.valueOf; which integers it accepts
        // is decided by WorkoutStage, and the value written by setWorkoutStage must map back
        // through it.
        return WorkoutStage.valueOf(this.realmGet$workoutStage());
    }
    public void setWorkoutStage(WorkoutStage s) {
        // The argument must be non-null because getValue is called on it; only its integer code is
        // stored.
        this.realmSet$workoutStage(s.getValue());
    }

    public float getEffortZone() {
        return this.realmGet$effortZone();
    }
    public void setEffortZone(float zone) {
        this.realmSet$effortZone(zone);
    }

    public boolean isActive() {
        return this.realmGet$active();
    }
    public void setActive(boolean a) { this.realmSet$active(a); }

    public boolean isSensorPresent() { return this.realmGet$sensorPresent(); }
    public void setSensorPresent(boolean s){ this.realmSet$sensorPresent(s); }

    public double getDistanceAccuracy() { return this.realmGet$distanceAccuracy(); }
    public void setDistanceAccuracy(double a) { this.realmSet$distanceAccuracy(a); }

    public double getHorizontalAccuracy() { return this.realmGet$horizontalAccuracy(); }
    public void setHorizontalAccuracy(double a) { this.realmSet$horizontalAccuracy(a); }

    public double getVerticalAccuracy() { return this.realmGet$verticalAccuracy(); }
    public void setVerticalAccuracy(double a) { this.realmSet$verticalAccuracy(a); }

    public double getSpeedAccuracy() { return this.realmGet$speedAccuracy(); }
    public void setSpeedAccuracy(double a) { this.realmSet$speedAccuracy(a); }

    public int getHeartRateAccuracy() { return this.realmGet$heartRateAccuracy(); }
    public void setHeartRateAccuracy(int a) { this.realmSet$heartRateAccuracy(a); }

    public int getHeartRateSensorState() { return this.realmGet$heartRateSensorState(); }
    public void setHeartRateSensorState(int a) { this.realmSet$heartRateSensorState(a); }

    /**
     * Same truncating cast as getCadence; a fresh point returns -1 here because of the constructor
     * default.
     */
    public int getCadenceNB() { return (int) this.realmGet$cadenceNB(); }
    public void setCadenceNB(int a) { this.realmSet$cadenceNB(a); }

    /**
     * Same truncating cast as getCadence; a fresh point returns -1 here because of the constructor
     * default.
     */
    public int getCadenceACE() { return (int) this.realmGet$cadenceACE(); }
    public void setCadenceACE(int a) { this.realmSet$cadenceACE(a); }

    /**
     * These return the raw stored type, not the public API type: realmGet$cadence yields the float
     * and realmGet$workoutStage the int code, so code that bypasses the public getters sees values
     * neither truncated nor converted.
     */
    @Override public boolean realmGet$active() { return active; }
    @Override public double realmGet$altitude() { return altitude; }
    @Override public float realmGet$cadence() { return cadence; }
    @Override public float realmGet$cadenceACE() { return cadenceACE; }
    @Override public float realmGet$cadenceNB() { return cadenceNB; }
    @Override public int realmGet$calories() { return calories; }
    @Override public double realmGet$climb() { return climb; }
    @Override public float realmGet$distance() { return distance; }
    @Override public double realmGet$distanceAccuracy() { return distanceAccuracy; }
    @Override public int realmGet$durationSeconds() { return durationSeconds; }
    @Override public float realmGet$effortZone() { return effortZone; }
    @Override public int realmGet$groundImpactTime() { return groundImpactTime; }
    @Override public float realmGet$heartRate() { return heartRate; }
    @Override public int realmGet$heartRateAccuracy() { return heartRateAccuracy; }
    @Override public int realmGet$heartRateSensorState() { return heartRateSensorState; }
    @Override public double realmGet$horizontalAccuracy() { return horizontalAccuracy; }
    @Override public int realmGet$humidity() { return humidity; }
    @Override public float realmGet$incline() { return incline; }
    @Override public double realmGet$latitude() { return latitude; }
    @Override public double realmGet$longitude() { return longitude; }
    @Override public float realmGet$pace() { return pace; }
    @Override public int realmGet$runningPower() { return runningPower; }
    @Override public boolean realmGet$sensorPresent() { return sensorPresent; }
    @Override public float realmGet$speed() { return speed; }
    @Override public double realmGet$speedAccuracy() { return speedAccuracy; }
    @Override public float realmGet$strideLength() { return strideLength; }
    @Override public int realmGet$temperature() { return temperature; }
    /**
     * Returns the stored Date reference itself, unlike getTime, which copies it; mutating this
     * result changes the stored time.
     */
    @Override public Date realmGet$time() { return time; }
    @Override public double realmGet$verticalAccuracy() { return verticalAccuracy; }
    @Override public int realmGet$verticalOscillation() { return verticalOscillation; }
    @Override public int realmGet$workoutStage() { return workoutStage; }
    /**
     * The setters assign without any checks; the constructor's -1 defaults and every public setter
     * pass through them.
     */
    @Override public void realmSet$active(boolean active) { this.active = active; }
    @Override public void realmSet$altitude(double altitude) { this.altitude = altitude; }
    @Override public void realmSet$cadence(float cadence) { this.cadence = cadence; }
    @Override public void realmSet$cadenceACE(float cadence) { this.cadenceACE = cadence; }
    @Override public void realmSet$cadenceNB(float cadence) { this.cadenceNB = cadence; }
    @Override public void realmSet$calories(int calories) { this.calories = calories; }
    @Override public void realmSet$climb(double climb) { this.climb = climb; }
    @Override public void realmSet$distance(float distance) { this.distance = distance; }
    @Override public void realmSet$distanceAccuracy(double distanceAccuracy) { this.distanceAccuracy = distanceAccuracy; }
    @Override public void realmSet$durationSeconds(int durationSeconds) { this.durationSeconds = durationSeconds; }
    @Override public void realmSet$effortZone(float effortZone) { this.effortZone = effortZone; }
    @Override public void realmSet$groundImpactTime(int groundImpactTime) { this.groundImpactTime = groundImpactTime; }
    @Override public void realmSet$heartRate(float heartRate) { this.heartRate = heartRate; }
    @Override public void realmSet$heartRateAccuracy(int heartRateAccuracy) { this.heartRateAccuracy = heartRateAccuracy; }
    @Override public void realmSet$heartRateSensorState(int heartRateSensorState) { this.heartRateSensorState = heartRateSensorState; }
    @Override public void realmSet$horizontalAccuracy(double horizontalAccuracy) { this.horizontalAccuracy = horizontalAccuracy; }
    @Override public void realmSet$humidity(int humidity) { this.humidity = humidity; }
    @Override public void realmSet$incline(float incline) { this.incline = incline; }
    @Override public void realmSet$latitude(double latitude) { this.latitude = latitude; }
    @Override public void realmSet$longitude(double longitude) { this.longitude = longitude; }
    @Override public void realmSet$pace(float pace) { this.pace = pace; }
    @Override public void realmSet$runningPower(int runningPower) { this.runningPower = runningPower; }
    @Override public void realmSet$sensorPresent(boolean sensorPresent) { this.sensorPresent = sensorPresent; }
    @Override public void realmSet$speed(float speed) { this.speed = speed; }
    @Override public void realmSet$speedAccuracy(double speedAccuracy) { this.speedAccuracy = speedAccuracy; }
    @Override public void realmSet$strideLength(float strideLength) { this.strideLength = strideLength; }
    @Override public void realmSet$temperature(int temperature) { this.temperature = temperature; }
    /**
     * Keeps the reference exactly as given, including null, unlike setTime, which copies its
     * argument.
     */
    @Override public void realmSet$time(Date time) { this.time = time; }
    @Override public void realmSet$verticalAccuracy(double verticalAccuracy) { this.verticalAccuracy = verticalAccuracy; }
    @Override public void realmSet$verticalOscillation(int verticalOscillation) { this.verticalOscillation = verticalOscillation; }
    /**
     * Accepts any int, with no check that it matches a WorkoutStage code; getWorkoutStage later
     * passes whatever is stored to WorkoutStage.valueOf.
     */
    @Override public void realmSet$workoutStage(int workoutStage) { this.workoutStage = workoutStage; }
}
