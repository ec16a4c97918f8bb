/*
 * Labels chart axis values as durations in seconds through the injected UnitFormatter, with zero
 * shown as a plain 0.
 */
package com.torlelia.android.vi.training.workoutdetails.axis;

import com.torlelia.android.vi.units.UnitFormatter;

public class ValueAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {

    private final UnitFormatter formatter;

    public ValueAxisFormatter(UnitFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // Non-zero values are truncated toward zero first, so 95.9 is formatted as 95 seconds.
        return value != 0 ? formatter.formatSecondsDuration((int) value) : "0";
    }

    @Override
    public int getDecimalDigits() {
        return -1;
    }
}
