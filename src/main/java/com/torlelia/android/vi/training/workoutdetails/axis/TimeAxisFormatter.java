/*
 * Turns chart axis values, read as seconds, into pace labels: each value is divided by 60 and the
 * minutes are formatted by the injected UnitFormatter. The chart's last computed tick gets no
 * label.
 */
package com.torlelia.android.vi.training.workoutdetails.axis;

import com.torlelia.android.vi.units.UnitFormatter;

public class TimeAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {

    private final UnitFormatter formatter;

    public TimeAxisFormatter(UnitFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        int valueInt = (int) value;
        // Both sides are truncated before comparing, so a value of 599.8 matches a last entry of
        // 599.4 and is blanked.
        int largestValue = (int) axis.mEntries[axis.mEntryCount - 1];
        if (valueInt == largestValue) {
            return "";
        }
        // Float division, not truncated like the comparison above: 330 becomes 5.5 before
        // formatPaceMinutes.
        return formatter.formatPaceMinutes(value/60);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
