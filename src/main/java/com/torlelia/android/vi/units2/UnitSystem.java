package com.torlelia.android.vi.units2;

import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

/**
 * Class encapsulating all differences between metric and US units,
 * so that all unit conversions are concentrated in this class.
 */
abstract public class UnitSystem implements UnitConversions {

    private TrainerSettings.Units unit;

    protected UnitSystem(TrainerSettings.Units unit) {
        this.unit = unit;
    }

    public int getAbbreviatedDistanceUnitResId() {
        return getDistanceUnitResId(true);
    }

    public int getAbbreviatedElevationUnitResId() {
        return getElevationUnitResId(true);
    }

    public TrainerSettings.Units getUnits() {
        return unit;
    }

    public static UnitSystem forUnits(TrainerSettings.Units units) {
        return units == TrainerSettings.Units.US ?
                new ImperialUnits() :
                new MetricUnits();
    }

}
