/*
 * Presents a native LocationStruct as the app's Location interface by reading each value from the
 * wrapped struct on every call, so later changes to that struct show through. Double values become
 * float where the interface asks for it, the GPS time becomes a long, and the numeric activity
 * becomes a DetectedActivity.
 */
package com.torlelia.android.vi.training.location;

import com.torlelia.vi.location.LocationStruct;
import com.torlelia.vi.training.models.stats.Location;

public class LocationStructAdapter implements Location {
    private final LocationStruct locationStruct;

    public LocationStructAdapter(LocationStruct locationStruct) {
        this.locationStruct = locationStruct;
    }

    @Override
    public double getAltitude() {
        return locationStruct.getAltitude();
    }

    @Override
    public float getSpeed() {
        // Narrowing to float can lose precision; the same applies to bearing and the three
        // accuracy values.
        return (float)locationStruct.getSpeed();
    }

    @Override
    public double getLatitude() {
        return locationStruct.getLatitude();
    }

    @Override
    public double getLongitude() {
        return locationStruct.getLongitude();
    }

    @Override
    public float getBearing() {
        // The struct's course is exposed as the bearing.
        return (float)locationStruct.getCourse();
    }

    @Override
    public long getTime() {
        // Scales by 1000 and truncates toward zero, e.g. a GPS time of 12.3456 becomes 12345.
        return (long) (locationStruct.getGpsTime() * 1000.0);
    }

    @Override
    public float getHorizontalAccuracy() {
        return (float)locationStruct.getHorizontalAccuracy();
    }

    @Override
    public float getVerticalAccuracy() {
        return (float)locationStruct.getVerticalAccuracy();
    }

    @Override
    public float getSpeedAccuracy() {
        return (float)locationStruct.getSpeedAccuracy();
    }

    @Override
    public double getRelativeAltitude() {
        return locationStruct.getRelativeAltitude();
    }

    @Override
    public double getAddedClimb() {
        return locationStruct.getAddedClimb();
    }

    @Override
    public double getAddedClimbAccuracy() {
        return locationStruct.getAddedClimbAccuracy();
    }

    @Override
    public double getAddedDistance() {
        return locationStruct.getAddedDistance();
    }

    @Override
    public double getDistanceAccuracy() {
        // Backed by the struct's added-distance accuracy, the same value the engine log writes as
        // field 29.
        return locationStruct.getAddedDistanceAccuracy();
    }

    @Override
    public boolean hasSpeed() {
        return locationStruct.hasSpeed();
    }

    @Override
    public boolean hasAltitude() {
        return locationStruct.hasAltitude();
    }

    @Override
    public boolean hasBering() {
        return locationStruct.hasBering();
    }

    @Override
    public double getAscend() {
        return locationStruct.getAscend();
    }

    @Override
    public Location.DetectedActivity getDetectedActivity() {
        // The struct's numeric activity is mapped through DetectedActivity.fromValue on each call.
        return Location.DetectedActivity.fromValue(locationStruct.getActivity());
    }

}
