/*
 * Answers LocationDataProvider queries mainly from a Location model: position, altitude, bearing,
 * speed, accuracies, time and the has* flags all come from it. Values the Location does not supply
 * are read from an optional native record, each with a fixed fallback when that record is null.
 * These are speed accuracy, ascent, relative altitude, version, lLe state, activity and the
 * location-based-speed switch. Sensor readings passed to the constructor follow the same rules as
 * in JniLocationDataProvider: an invalid flag yields -1.0 and a missing temperature yields 15.
 */
package com.torlelia.android.vi.training.location2;

import com.torlelia.vi.location.LocationDataJNI;
import com.torlelia.vi.location.LocationDataProvider;
import com.torlelia.vi.training.models.stats.Location;

public class LocationBasedDataProvider implements LocationDataProvider {

    /**
     * Must be non-null, because every position getter dereferences it without a check.
     */
    private final Location location;

    private final double cadence;

    private final double accelerometerEnergy;

    private double acc1GInClicks;

    private final double pressure;

    private final boolean cadenceInvalid;

    private final boolean pressureInvalid;

    /**
     * May be null; each method below that reads it checks first and substitutes a fixed value.
     */
    private final LocationDataJNI jniLocation;

    private final Integer temperature;

    public LocationBasedDataProvider(LocationDataJNI jniLocation, Location location, double cadence, double accelerometerEnergy, double acc1GInClicks, double pressure, boolean cadenceInvalid, boolean pressureInvalid, Integer temperature) {
        this.location = location;
        this.cadence = cadence;
        this.accelerometerEnergy = accelerometerEnergy;
        this.acc1GInClicks = acc1GInClicks;
        this.pressure = pressure;
        this.cadenceInvalid = cadenceInvalid;
        this.pressureInvalid = pressureInvalid;
        this.jniLocation = jniLocation;
        this.temperature = temperature;
    }

    @Override
    public double getAltitude() {
        return location.getAltitude();
    }

    @Override
    public double getAppTime() {
        // Current wall-clock time in seconds, e.g. 2500 ms becomes 2.5.
        return System.currentTimeMillis() / 1000.0;
    }

    @Override
    public double getCadence() {
        // Returns -1.0 while cadenceInvalid is set; accelerometer energy shares that flag.
        return cadenceInvalid ? -1.0 : cadence;
    }

    @Override
    public double getAccelerometerEnergy() {
        return cadenceInvalid ? -1.0 : accelerometerEnergy;
    }

    @Override
    public double getAcc1GInClicks() {
        return acc1GInClicks;
    }

    @Override
    public double getCourse() {
        // The interface's course is taken from the Location's bearing.
        return location.getBearing();
    }

    @Override
    public double getGpsTime() {
        // Divided by 1000.0 like getAppTime, so 1234567 becomes 1234.567.
        return location.getTime() / 1000.0;
    }

    @Override
    public double getHorizontalAccuracy() {
        return location.getHorizontalAccuracy();
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public double getPressure() {
        return pressureInvalid ? -1.0 : pressure;
    }

    @Override
    public double getSpeed() {
        return location.getSpeed();
    }

    @Override
    public double getSpeedAccuracy() {
        // -1.0 when there is no native record to take the accuracy from.
        return jniLocation != null ? jniLocation.locationStruct.getSpeedAccuracy() : -1.0;
    }

    @Override
    public double getTemperature() {
        // Boxed value widened to double, or 15 when none was given.
        return temperature != null ? temperature : 15;
    }

    @Override
    public double getVerticalAccuracy() {
        return location.getVerticalAccuracy();
    }

    @Override
    public double getAscend() {
        // Ascent and relative altitude both default to 0 when there is no native record.
        return jniLocation != null ? jniLocation.locationStruct.getAscend() : 0;
    }

    @Override
    public double getRelativeAltitude() {
        return jniLocation != null ? jniLocation.locationStruct.getRelativeAltitude() : 0;
    }

    @Override
    public double getVersion() {
        return jniLocation != null ? jniLocation.locationStruct.getVersion() : 0;
    }

    @Override
    public double getlLeState() {
        return jniLocation != null ? jniLocation.locationStruct.getlLeState():-1;
    }

    @Override
    public boolean hasSpeed() {
        return location.hasSpeed();
    }

    @Override
    public boolean hasAltitude() {
        return location.hasAltitude();
    }

    @Override
    public boolean hasBering() {
        return location.hasBering();
    }

    @Override
    public boolean useLocationBasedSpeed() {
        return jniLocation != null && jniLocation.locationStruct.useLocationBasedSpeed();
    }

    @Override
    public int getActivity() {
        return jniLocation != null ? jniLocation.locationStruct.getActivity() : -1;
    }
}
