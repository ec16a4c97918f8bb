/*
 * Contract every unit system implements: a conversion from Celsius, string resource ids for unit
 * labels, and the multiplication factors that converters read through BaseConverter's units field.
 */
package com.torlelia.android.vi.units2;

public interface UnitConversions {
    double convertTemperature(double celsius);
    int getSpeedUnitResId();
    int getDistanceUnitResId(boolean abbreviated);
    int getWeightUnitResId();
    int getElevationUnitResId(boolean abbreviated);
    int getSmallLengthUnitResId(boolean abbreviated);
    double getMetersToMilesFactor();
    double getElevationFactor();
    double getMetersToFeetFactor();
    double getKilometersToMilesFactor();
    double getMilesToKilometersFactor();
    double getWeightFactor();
}
