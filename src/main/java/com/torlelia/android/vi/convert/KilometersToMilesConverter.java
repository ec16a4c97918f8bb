/*
 * Multiplies a distance by the kilometers-to-miles factor and logs it: 10 becomes 6.21371 under
 * ImperialUnits and stays 10 under MetricUnits.
 */
package com.torlelia.android.vi.convert;

import com.torlelia.android.vi.units2.UnitSystem;

public class KilometersToMilesConverter extends BaseConverter implements Converter2<Double> {

    private static final String tag = "";

    public KilometersToMilesConverter(UnitSystem units) {
        super(units);
    }

    @Override
    public Double convert(Double value){
        double result = value * units.getKilometersToMilesFactor();
        logConversion(tag, value, result);
        return result;
    }
}
