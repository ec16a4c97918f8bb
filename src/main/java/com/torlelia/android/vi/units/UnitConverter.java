package com.torlelia.android.vi.units;

/**
 * Converts metric values to user's unit system.
 */
public interface UnitConverter {
    public double convertWeight(double weightInKilograms);

    public double convertDistance(double distanceInMeters);

    public double convertHeight(double heightInMeters);

    public double convertSpeed(double speedInKilometersPerHour);

    public double convertPace(double paceInMinutes);

    public double convertDuration(double totalDurationInMinutes);
}
