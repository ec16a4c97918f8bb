/*
 * Supplies US-unit factors and label resource ids. Converters multiply their inputs by these
 * factors, and labels use the feet, miles, pounds and miles-per-hour strings. UnitSystem.forUnits
 * returns this class only for TrainerSettings.Units.US.
 */
package com.torlelia.android.vi.units2;

import com.torlelia.android.component.R;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

public class ImperialUnits extends UnitSystem {

    public ImperialUnits() {
        super(TrainerSettings.Units.US);
    }

    @Override
    public double getElevationFactor() {
        // Shares the meters-to-feet factor, so 100 becomes 328.084.
        return getMetersToFeetFactor();
    }

    @Override
    public double convertTemperature(double celsius) {
        // Celsius to Fahrenheit: 20 becomes 20 × 1.8 + 32 = 68.
        return (celsius * 1.8) + 32;
    }

    @Override
    public int getSpeedUnitResId() {
        return R.string.units_miles_per_hour;
    }

    @Override
    public int getDistanceUnitResId(boolean abbreviated) {
        return abbreviated ? R.string.units_miles_abbreviated :
                             R.string.units_miles;
    }

    @Override
    public int getWeightUnitResId() {
        return R.string.units_pounds;
    }

    @Override
    public int getElevationUnitResId(boolean abbreviated) {
        return abbreviated ? R.string.units_feet_abbreviated :
                             R.string.units_feet;
    }

    @Override
    public int getSmallLengthUnitResId(boolean abbreviated) {
        // Uses the same feet strings as elevation, so small lengths and elevations get the same
        // label.
        return abbreviated ? R.string.units_feet_abbreviated :
                             R.string.units_feet;
    }

    @Override
    public double getMetersToMilesFactor() {
        // 1000 × 0.000621371 = 0.621371.
        return 0.000621371;
    }

    @Override
    public double getMetersToFeetFactor() {
        return 3.28084;
    }

    @Override
    public double getKilometersToMilesFactor() {
        return 0.621371;
    }

    @Override
    public double getMilesToKilometersFactor() {
        return 1.60934;
    }

    @Override
    public double getWeightFactor() {
        // 70 × 2.20462 = 154.3234.
        return 2.20462;
    }

}
