/*
 * Multiplies by the miles-to-kilometers factor and logs it: 10 becomes 16.0934 under ImperialUnits
 * and stays 10 under MetricUnits.
 */
package com.torlelia.android.vi.convert;

import com.torlelia.android.vi.units2.UnitSystem;

public class MilesToKilometersConverter extends BaseConverter implements Converter2<Double> {

    private static final String tag = "";

    public MilesToKilometersConverter(UnitSystem units) {
        super(units);
    }

    @Override
    public Double convert(Double value){
        double result = value * units.getMilesToKilometersFactor();
        logConversion(tag, value, result);
        return result;
    }
}
