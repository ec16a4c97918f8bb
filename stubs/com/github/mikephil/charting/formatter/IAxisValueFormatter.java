// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.IAxisValueFormatter
// (MPAndroidChart 3.0, not served): turns an axis label position into its text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    /** Digits after the decimal point the labels use; -1 when not a plain number. */
    int getDecimalDigits();
}
