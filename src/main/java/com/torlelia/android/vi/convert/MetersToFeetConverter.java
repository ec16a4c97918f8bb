/*
 * Multiplies by the unit system's elevation factor and logs it, so 100 becomes 328.084 under
 * ImperialUnits and stays 100 under MetricUnits.
 */
package com.torlelia.android.vi.convert;

import com.torlelia.android.vi.units2.UnitSystem;

public class MetersToFeetConverter extends BaseConverter implements Converter2<Double> {

    private static final String tag = "";

    public MetersToFeetConverter(UnitSystem units) {
        super(units);
    }

    @Override
    public Double convert(Double value){
        double result = value * units.getElevationFactor();
        logConversion(tag, value, result);
        return result;
    }
}
