/*
 * Checks UnitFormatter's text for distance, elapsed time, pace, elevation, weight and height under
 * metric and imperial unit systems. It also checks switching the unit system on an existing
 * formatter.
 */
package com.torlelia.android.vi.units;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.torlelia.android.vi.units.UnitFormatter.FormatStyle;
import com.torlelia.android.vi.units.UnitFormatter.ValueFormat;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.units2.MetricUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnitFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatsDistanceTimeAndPaceInTheChosenUnits() {
        UnitFormatter formatter = new UnitFormatter(context, new MetricUnits());
        assertEquals("5.00 km", formatter.formatDistanceWithUnits(5000, ValueFormat.PRECISE, FormatStyle.ABBREVIATED));
        // 3725 s is 1 h 2 min 5 s.
        assertEquals("1:02:05", formatter.formatSecondsElapsed(3725, ValueFormat.PRECISE, FormatStyle.NONE));
        assertEquals("05'00\"", formatter.formatPaceMinutes(5.0));

        // The same formatter is reused, so the results below show that setUnitSystem takes effect
        // on it.
        formatter.setUnitSystem(new ImperialUnits());
        assertEquals("3.11 mi", formatter.formatDistanceWithUnits(5000, ValueFormat.PRECISE, FormatStyle.ABBREVIATED));
        // 5 min per km times 1.609344 km per mile is about 8.047 min, or 8 min 2.8 s. It is shown
        // as 08'02", so the seconds are cut off rather than rounded.
        assertEquals("08'02\"", formatter.formatPaceMinutes(5.0));
    }

    @Test
    public void climbAndWeightCarryTheirOwnUnits() {
        UnitFormatter formatter = new UnitFormatter(context, new ImperialUnits());
        // 120 m divided by 0.3048 m per foot is 393.70 ft. 75 kg is about 165.35 lb, shown whole
        // with ValueFormat.NONE.
        assertEquals("393.70 ft", formatter.formatElevationWithUnits(120, ValueFormat.PRECISE, FormatStyle.ABBREVIATED));
        assertEquals("165 lbs", formatter.formatWeightWithUnits(75, ValueFormat.NONE, FormatStyle.ABBREVIATED));
    }

    @Test
    public void imperialHeightIsWholeFeetAndInches() {
        // 1.78 m is about 70.08 inches, which gives 5 feet 10 inches once the fraction is dropped.
        assertEquals("5′ 10″", new UnitFormatter(context, new ImperialUnits()).formatHeightAbbreviated(1.78));
        assertEquals("178 cm", new UnitFormatter(context, new MetricUnits()).formatHeightAbbreviated(1.78));
    }

    @Test
    public void paceOfThirtyMinutesOrMoreIsNotApplicable() {
        // Exactly thirty minutes per unit already counts as not applicable, so the limit includes
        // 30.
        assertEquals("--", new UnitFormatter(context, new MetricUnits()).formatPaceMinutes(30));
    }
}
