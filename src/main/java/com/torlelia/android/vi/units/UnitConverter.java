/*
 * Declares conversions from metric inputs (meters, kilograms, kilometers per hour) and a pace in
 * minutes into a caller's unit system; DefaultUnitConverter implements each by delegation.
 */
package com.torlelia.android.vi.units;

/**
 * Converts metric values to user's unit system.
 */
public interface UnitConverter {
    public double convertDistance(double distanceInMeters);

    public double convertElevation(double elevationInMeters);

    public double convertHeight(double heightInMeters);

    public double convertWeight(double weightInKilograms);

    public double convertSpeed(double speedInKilometersPerHour);

    public double convertPace(double paceInMinutes);
}
