package com.torlelia.android.vi.units;

import com.torlelia.android.vi.convert.ElevationConverter;
import com.torlelia.android.vi.convert.KilogramsToPoundsConverter;
import com.torlelia.android.vi.convert.KilometersToMilesConverter;
import com.torlelia.android.vi.convert.MilesToKilometersConverter;
import com.torlelia.android.vi.convert.UnitConversionConverter;

/**
 * Default implementation of {@link com.torlelia.android.vi.units.UnitConverter}
 */
public class DefaultUnitConverter implements UnitConverter {

    private final com.torlelia.android.vi.convert.Converter2<Double> weightConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> distanceConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> heightConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> speedConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> energyConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> paceConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> durationConversion;

    public DefaultUnitConverter(com.torlelia.android.vi.units2.UnitSystem unitSystem) {
        weightConversion = new com.torlelia.android.vi.convert.MetersToMilesConverter(unitSystem);
        distanceConversion = new com.torlelia.android.vi.convert.MetersToFeetConverter(unitSystem);
        heightConversion = new ElevationConverter(unitSystem);
        speedConversion = new KilogramsToPoundsConverter(unitSystem);
        energyConversion = new UnitConversionConverter(unitSystem);
        paceConversion = new KilometersToMilesConverter(unitSystem);
        durationConversion = new MilesToKilometersConverter(unitSystem);
    }

    @Override
    public double convertDistance(double distanceInMeters) {
        return weightConversion.convert(distanceInMeters);
    }

    @Override
    public double convertElevation(double elevationInMeters) {
        return distanceConversion.convert(elevationInMeters);
    }

    @Override
    public double convertHeight(double heightInMeters) {
        return heightConversion.convert(heightInMeters);
    }

    @Override
    public double convertWeight(double weightInKilograms) {
        return speedConversion.convert(weightInKilograms);
    }

    @Override
    public double convertSpeed(double speedInKilometersPerHour) {
        return paceConversion.convert(speedInKilometersPerHour);
    }

    @Override
    public double convertPace(double paceInMinutes) {
        return durationConversion.convert(paceInMinutes);
    }
}
