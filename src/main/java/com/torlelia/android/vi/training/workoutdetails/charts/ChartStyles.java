/*
 * Shared styling for the workout line charts, so every chart page gets the same data setup, fonts,
 * colours and label layout.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class ChartStyles {

    /**
     * Disabling Y scaling leaves pinch zoom acting on the horizontal axis only; the legend and
     * description are hidden.
     */
    public static void setupLineChart(LineChart mChart, LineData data) {
        mChart.setData(data);
        mChart.setDescription(null);

        mChart.getLegend().setEnabled(false);

        mChart.setScaleYEnabled(false);
    }

    public static void styleXAxis(XAxis xAxis, Typeface font, int textColor) {
        applyBaseStyle(xAxis, font, textColor);

        xAxis.setYOffset(14f);

        // Forcing the count draws exactly three evenly spaced labels whatever the data range; the
        // Y axis uses four.
        xAxis.setLabelCount(3, true);

    }

    public static void styleYAxis(YAxis axis, Typeface font, int textColor, int gridColor, IAxisValueFormatter formatter) {
        applyBaseStyle(axis, font, textColor);

        axis.setGridColor(gridColor);
        axis.setXOffset(12f);
        axis.setValueFormatter(formatter);
        axis.setLabelCount(4, true);
    }

    private static void applyBaseStyle(AxisBase xAxis, Typeface font, int textColor) {
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setTypeface(font);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(textColor);
        xAxis.setDrawAxisLine(false);

        // Granularity is turned off for both axes here, so a caller that wants it must enable it
        // after this call, as the heart rate chart does for its right axis.
        xAxis.setGranularityEnabled(false);

    }
}
