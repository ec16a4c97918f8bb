/*
 * Multiplies a weight by the unit system's weight factor and logs it: 70 becomes 154.3234 under
 * ImperialUnits and stays 70 under MetricUnits.
 */
package com.torlelia.android.vi.convert;

import com.torlelia.android.vi.units2.UnitSystem;

public class KilogramsToPoundsConverter extends BaseConverter implements Converter2 <Double> {

    private static final String tag = "";

    public KilogramsToPoundsConverter(UnitSystem units){
        super(units);
    }

    @Override
    public Double convert(Double value) {
        double result = units.getWeightFactor() * value;
        logConversion(tag, value, result);
        return result;
    }
}
