/*
 * Base for the converters. Holds the unit system they read their factors from, and logs each
 * conversion at verbose level with the caller's tag placed before the message.
 */
package com.torlelia.android.vi.convert;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.units2.UnitConversions;
import com.torlelia.android.vi.units2.UnitSystem;

public class BaseConverter {

    private static final String tag = "com.torlelia.android.vi.y.e.a.h";

    /**
     * Typed as UnitConversions although the constructor takes a UnitSystem. Subclasses read their
     * factors and the temperature conversion through it.
     */
    protected final UnitConversions units;

    public BaseConverter(UnitSystem units){
        this.units = units;
    }



    public void logConversion(String replaceTag, double value, double result){
        AppLogger.verbose(tag, replaceTag + " converting value: " + value + " to output: " + result );
    }

}
