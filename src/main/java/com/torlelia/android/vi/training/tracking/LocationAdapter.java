/*
 * Wraps an Android platform fix so it can be passed wherever the training model's Location
 * interface is expected. Position, altitude, speed, bearing, time, horizontal accuracy and the
 * has-flags are read from the wrapped fix on each call, while values the platform fix does not
 * carry come back as constants. LocationWatcher builds one adapter per received fix and posts it
 * inside a LocationReading.
 */
package com.torlelia.android.vi.training.tracking;

import com.torlelia.vi.training.models.stats.Location;

public class LocationAdapter implements com.torlelia.vi.training.models.stats.Location {

    /**
     * The wrapped fix is read on every getter call rather than copied, so later changes to that
     * object show through the adapter.
     */
    private final android.location.Location location;

    public LocationAdapter(android.location.Location loc) {
        location = loc;
    }

    @Override
    public double getAddedClimb() {
        // Accumulated values such as added climb, added distance, ascend and relative altitude
        // cannot come from a single fix, so each of these returns 0.
        return 0;
    }

    @Override
    public double getAddedClimbAccuracy() {
        return 0;
    }

    @Override
    public double getAddedDistance() {
        return 0;
    }

    @Override
    public double getAltitude() {
        return location.getAltitude();
    }

    @Override
    public double getAscend() {
        return 0;
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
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
    public float getBearing() {
        return location.getBearing();
    }

    @Override
    public long getTime() {
        return location.getTime();
    }

    @Override
    public float getHorizontalAccuracy() {
        return location.getAccuracy();
    }

    // Only horizontal accuracy is available; vertical accuracy is estimated from it.
    @Override
    public float getVerticalAccuracy() {
        // With a reported accuracy of 5 m this yields 15 m.
        return location.getAccuracy() * 3;
    }

    @Override
    public float getSpeedAccuracy() {
        // Speed accuracy is always -1 here; TrackPointBuffer copies this value into each saved
        // track point unchanged.
        return -1;
    }

    @Override
    public double getDistanceAccuracy() {
        return 0;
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
        return location.hasBearing();
    }

    @Override
    public double getRelativeAltitude() {
        return 0;
    }

    @Override
    public DetectedActivity getDetectedActivity() {
        // Every fix is reported as running, however the device is actually moving.
        return DetectedActivity.RUN;
    }

}
