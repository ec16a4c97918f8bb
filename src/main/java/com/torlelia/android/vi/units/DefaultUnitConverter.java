/*
 * Adapts metric values to one unit system by holding a converter for each kind of measurement,
 * each built once in the constructor from the same unit system. Every convert method passes its
 * argument to the matching converter and returns the result unchanged. The fields are final, so
 * switching to another unit system means building a new instance, as UnitFormatter.applyUnitSystem
 * does.
 */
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

    private final com.torlelia.android.vi.convert.Converter2<Double> distanceConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> elevationConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> heightConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> weightConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> temperatureConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> speedConversion;
    private final com.torlelia.android.vi.convert.Converter2<Double> paceConversion;

    /**
     * Speed goes through KilometersToMilesConverter and pace through MilesToKilometersConverter.
     * Each converter receives the same unitSystem, so all outputs follow a single system.
     */
    public DefaultUnitConverter(com.torlelia.android.vi.units2.UnitSystem unitSystem) {
        distanceConversion = new com.torlelia.android.vi.convert.MetersToMilesConverter(unitSystem);
        elevationConversion = new com.torlelia.android.vi.convert.MetersToFeetConverter(unitSystem);
        heightConversion = new ElevationConverter(unitSystem);
        weightConversion = new KilogramsToPoundsConverter(unitSystem);
        temperatureConversion = new UnitConversionConverter(unitSystem);
        speedConversion = new KilometersToMilesConverter(unitSystem);
        paceConversion = new MilesToKilometersConverter(unitSystem);
    }

    @Override
    public double convertDistance(double distanceInMeters) {
        // The input is in meters; the converter picks the target unit, and no rounding happens
        // here.
        return distanceConversion.convert(distanceInMeters);
    }

    @Override
    public double convertElevation(double elevationInMeters) {
        return elevationConversion.convert(elevationInMeters);
    }

    @Override
    public double convertHeight(double heightInMeters) {
        return heightConversion.convert(heightInMeters);
    }

    @Override
    public double convertWeight(double weightInKilograms) {
        return weightConversion.convert(weightInKilograms);
    }

    @Override
    public double convertSpeed(double speedInKilometersPerHour) {
        return speedConversion.convert(speedInKilometersPerHour);
    }

    @Override
    public double convertPace(double paceInMinutes) {
        // Pace arrives in minutes; UnitFormatter.formatPaceMinutes multiplies the returned value
        // by 60,000 to get milliseconds.
        return paceConversion.convert(paceInMinutes);
    }
}
