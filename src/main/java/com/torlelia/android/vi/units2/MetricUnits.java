/*
 * Metric counterpart of ImperialUnits. UnitSystem.forUnits returns it for any value other than US,
 * null included. Most factors are 1.0, so converters return their input unchanged and temperatures
 * stay in Celsius. Only the meters-to-miles and meters-to-feet factors rescale values. Labels use
 * kilometers, kilograms, meters, centimeters and kilometers-per-hour strings.
 */
package com.torlelia.android.vi.units2;

import com.torlelia.android.component.R;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

/**
 * Class encapsulating all unit functions specific to metric units.
 */
public class MetricUnits extends UnitSystem {

    public MetricUnits() {
        super(TrainerSettings.Units.METRIC);
    }


    @Override
    public double convertTemperature(double celsius) {
        // Identity: 20 stays 20.
        return celsius;
    }

    @Override
    public int getSpeedUnitResId() {
        return R.string.units_kilometers_per_hour;
    }

    @Override
    public int getDistanceUnitResId(boolean abbreviated) {
        return abbreviated ? R.string.units_kilometers_abbreviated :
                             R.string.units_kilometers;
    }

    @Override
    public int getWeightUnitResId() {
        return R.string.units_kilograms;
    }

    @Override
    public int getElevationUnitResId(boolean abbreviated) {
        return abbreviated ? R.string.units_meters_abbreviated :
                             R.string.units_meters;
    }

    @Override
    public int getSmallLengthUnitResId(boolean abbreviated) {
        // Small lengths use centimeters while elevation uses meters, unlike ImperialUnits, which
        // uses feet for both.
        return abbreviated ? R.string.units_centimeters_abbreviated :
                             R.string.units_centimeters;
    }

    @Override
    public double getMetersToMilesFactor() {
        // Scales by a thousandth, so MetersToMilesConverter turns 1500 into 1.5.
        return 0.001;
    }

    @Override
    public double getElevationFactor() {
        // Read by MetersToFeetConverter, which therefore leaves its input unchanged under this
        // system.
        return 1.0;
    }

    @Override
    public double getMetersToFeetFactor() {
        // Multiplies by 100, so 1.8 becomes 180. ElevationConverter reads this factor.
        return 100;
    }

    @Override
    public double getKilometersToMilesFactor() {
        return 1.0;
    }

    @Override
    public double getMilesToKilometersFactor() {
        return 1.0;
    }

    @Override
    public double getWeightFactor() {
        return 1.0;
    }
}
