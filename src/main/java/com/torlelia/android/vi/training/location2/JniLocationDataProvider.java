/*
 * Adapts a native location record plus separately supplied sensor readings to the
 * LocationDataProvider interface. Position, speed, accuracy, course, time, ascent and similar
 * values are read from jniLocation.locationStruct on each call, while cadence, accelerometer
 * energy, 1G clicks, pressure and temperature are fixed at construction. Validity flags and a null
 * temperature turn those fixed readings into fallback values. App time comes from the system clock
 * at call time, and the has* queries report false in every case.
 */
package com.torlelia.android.vi.training.location2;

import com.torlelia.vi.location.LocationDataJNI;
import com.torlelia.vi.location.LocationDataProvider;

public class JniLocationDataProvider implements LocationDataProvider {

    /**
     * Native source for the position fields; only getVersion, getlLeState, useLocationBasedSpeed
     * and getActivity check it for null before reading.
     */
    private LocationDataJNI jniLocation;

    private final double cadence;

    private final double accelerometerEnergy;

    private double acc1GInClicks;

    private final double pressure;

    private final boolean cadenceInvalid;

    private final boolean pressureInvalid;

    /**
     * May be null, in which case getTemperature falls back to 15.
     */
    private Integer temperature;

    public JniLocationDataProvider(LocationDataJNI jniLocation, double cadence, double accelerometerEnergy, double acc1GInClicks, double pressure, boolean cadenceInvalid, boolean pressureInvalid, Integer temperature) {
        this.jniLocation = jniLocation;
        this.cadence = cadence;
        this.accelerometerEnergy = accelerometerEnergy;
        this.acc1GInClicks = acc1GInClicks;
        this.pressure = pressure;
        this.cadenceInvalid = cadenceInvalid;
        this.pressureInvalid = pressureInvalid;
        this.temperature = temperature;
    }

    @Override
    public double getAltitude() {
        return jniLocation.locationStruct.getAltitude();
    }

    @Override
    public double getAppTime() {
        // Seconds since the epoch with a fraction, e.g. 1500 ms gives 1.5.
        return System.currentTimeMillis() / 1000.0;
    }

    @Override
    public double getCadence() {
        // -1.0 marks an unusable cadence; the same cadenceInvalid flag also blanks accelerometer
        // energy below.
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
        return jniLocation.locationStruct.getCourse();
    }

    @Override
    public double getGpsTime() {
        return jniLocation.locationStruct.getGpsTime();
    }

    @Override
    public double getHorizontalAccuracy() {
        return jniLocation.locationStruct.getHorizontalAccuracy();
    }

    @Override
    public double getLatitude() {
        return jniLocation.locationStruct.getLatitude();
    }

    @Override
    public double getLongitude() {
        return jniLocation.locationStruct.getLongitude();
    }

    @Override
    public double getPressure() {
        // Only pressureInvalid decides this value, independent of the cadence flag.
        return pressureInvalid ? -1.0 : pressure;
    }

    @Override
    public double getSpeed() {
        return jniLocation.locationStruct.getSpeed();
    }

    @Override
    public double getSpeedAccuracy() {
        return jniLocation.locationStruct.getSpeedAccuracy();
    }

    @Override
    public double getTemperature() {
        // Unboxes the stored Integer to double, e.g. 22 gives 22.0, or uses 15 when none was
        // supplied.
        return temperature != null ? temperature : 15;
    }

    @Override
    public double getVerticalAccuracy() {
        return jniLocation.locationStruct.getVerticalAccuracy();
    }

    @Override
    public double getAscend() {
        return jniLocation.locationStruct.getAscend();
    }

    @Override
    public double getRelativeAltitude() {
        return jniLocation.locationStruct.getRelativeAltitude();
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
        // Returns false whatever the native struct holds; hasAltitude and hasBering below behave
        // the same way.
        return false;
    }

    @Override
    public boolean hasAltitude() {
        return false;
    }

    @Override
    public boolean hasBering() {
        return false;
    }

    @Override
    public boolean useLocationBasedSpeed() {
        // False when there is no native record, since && stops before locationStruct is touched.
        return jniLocation != null && jniLocation.locationStruct.useLocationBasedSpeed();
    }

    @Override
    public int getActivity() {
        return jniLocation != null ? jniLocation.locationStruct.getActivity() : -1;
    }
}
