/*
 * Read-only view of one location reading. LocationStruct implements it by returning its fields
 * unchanged, so every value has whatever units and scale it was built with.
 */
package com.torlelia.vi.location;

/**
 * Grouping of getter functions for the location data.
 */
public interface LocationDataProvider {
    double getAltitude();
    double getTemperature();
    double getCadence();
    double getAppTime();
    double getGpsTime();
    double getAccelerometerEnergy();
    double getAcc1GInClicks();
    double getCourse();
    double getHorizontalAccuracy();
    double getLatitude();
    double getLongitude();
    double getPressure();
    double getSpeed();
    double getSpeedAccuracy();
    double getVerticalAccuracy();
    double getAscend();
    double getRelativeAltitude();
    double getVersion();
    /**
     * LocationStruct answers this from its leStateCode field.
     */
    double getlLeState();
    boolean hasSpeed();
    boolean hasAltitude();
    boolean hasBering();
    boolean useLocationBasedSpeed();
    int getActivity();
}
