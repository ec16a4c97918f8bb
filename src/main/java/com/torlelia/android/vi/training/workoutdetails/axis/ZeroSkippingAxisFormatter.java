/*
 * Chart axis formatter that prints whole numbers through the library's default formatter but
 * leaves the axis's first computed entry blank.
 */
package com.torlelia.android.vi.training.workoutdetails.axis;

public class ZeroSkippingAxisFormatter extends com.github.mikephil.charting.formatter.DefaultAxisValueFormatter {

    public ZeroSkippingAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        int valueInt = (int) value;
        // Both sides are truncated before comparing, so with a first entry of 0.3 a value of 0.8
        // is blanked too.
        int smallestValue = (int) axis.mEntries[0];
        if (valueInt == smallestValue) {
            return "";
        }
        return super.getFormattedValue(value, axis);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
