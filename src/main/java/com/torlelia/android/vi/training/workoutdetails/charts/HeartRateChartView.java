/*
 * Builds the heart rate chart page. It inflates its layout into itself and asks the helper for
 * limits at fractions 0.05 and 0.95 of a heart-rate-sorted result. It then plots only the points
 * inside that band, in time order, against the right axis, and bounds that axis around the band.
 * The nested factory holds the formatters, helper, inflater and assets, so ChartPagerAdapter can
 * create a page from just a context and track points.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.realm.implementation.RealmLineDataSet;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter;
import com.torlelia.android.vi.util.FontLoader;
import com.torlelia.android.vi.util.WorkoutHelper;

import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Lint's ViewConstructor check is silenced because this view takes its dependencies through its
 * only constructor and is built in code by the factory, not from XML.
 */
@SuppressLint("ViewConstructor")
public class HeartRateChartView extends FrameLayout {

    public HeartRateChartView(Context context,
                              RealmResults<WorkoutTrackPoint> points,
                              ValueAxisFormatter xAxisFormatter,
                              ZeroSkippingAxisFormatter yAxisFormatter,
                              WorkoutHelper rules,
                              LayoutInflater inflater,
                              AssetManager assets) {
        super(context);

        // Attaching to this FrameLayout makes the inflated layout its child, so the findViewById
        // lookups below search within it.
        View view = inflater.inflate(R.layout.workout_details_charts_heart_rate, this, true);

        int gridColor = ContextCompat.getColor(context, R.color.medium_gray);
        int labelColor = ContextCompat.getColor(context, R.color.very_dark_gray);
        int lineColor = ContextCompat.getColor(context, R.color.chart_red);
        Typeface font = FontLoader.loadTypeface(assets, context.getString(R.string.font_futura_heavyoblique));

        // The helper receives this heart-rate-ordered result for both limits, while the chart
        // below works from the unsorted points.
        RealmResults<WorkoutTrackPoint> sorted = points.sort("heartRate", Sort.ASCENDING);

        float upperHR = rules.interpolateTrackPointField(sorted, "heartRate", 0.95F);
        float lowerHR = rules.interpolateTrackPointField(sorted, "heartRate", 0.05F);

        // keep only points between the 5th and 95th heart rate percentiles
        RealmResults<WorkoutTrackPoint> filtered = points.where()
                .between("heartRate", lowerHR, upperHR)
                .findAll().sort("time", Sort.ASCENDING);

        RealmLineDataSet<WorkoutTrackPoint> dataSet = new RealmLineDataSet<>(filtered, "heartRate");
        // Plotting on the right axis matches the axis styled below; the left axis is disabled, so
        // it draws nothing.
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(lineColor);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(false);

        LineChart mChart = view.findViewById(R.id.line_chart);
        ChartStyles.setupLineChart(mChart, lineData);

        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        ChartStyles.styleXAxis(xAxis, font, labelColor);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis yAxisRight = mChart.getAxisRight();
        ChartStyles.styleYAxis(yAxisRight, font, lineColor, gridColor, yAxisFormatter);

        // Must come after styleYAxis, which turns granularity off.
        yAxisRight.setGranularityEnabled(true);
        // Example: limits of 95 and 172 give an axis from 75 to 182, while limits of 45 and 195
        // give 50 to 200, because the caps take over.
        yAxisRight.setAxisMaximum(Math.min(200f, upperHR + 10f));
        yAxisRight.setAxisMinimum(Math.max(50f, lowerHR - 20f));

        TextView unitsRight = view.findViewById(R.id.units_right);
        unitsRight.setText(R.string.units_beats_per_minute);
        unitsRight.setTextColor(lineColor);
    }

    /**
     * Raw ChartPageFactory implementation. createView takes an untyped RealmResults and delegates
     * to create, which passes it on as track points unchecked.
     */
    public static class HeartRateChartViewFactory implements ChartPageFactory {
        private final ValueAxisFormatter xAxisFormatter;
        private final ZeroSkippingAxisFormatter yAxisFormatter;
        private final WorkoutHelper rules;
        private final LayoutInflater inflater;
        private final AssetManager assets;

        public HeartRateChartViewFactory(ValueAxisFormatter xAxisFormatter,
                                         ZeroSkippingAxisFormatter yAxisFormatter,
                                         WorkoutHelper rules,
                                         LayoutInflater inflater,
                                         AssetManager assets) {

            this.xAxisFormatter = xAxisFormatter;
            this.yAxisFormatter = yAxisFormatter;
            this.rules = rules;
            this.inflater = inflater;
            this.assets = assets;
        }

        @Override
        public ViewGroup createView(Context context, RealmResults trackPoints) {
            return create(context, trackPoints);
        }

        /**
         * Each call builds a new view, reusing the same formatter and helper instances for every
         * page this factory creates.
         */
        public HeartRateChartView create(Context context, RealmResults<WorkoutTrackPoint> trackPoints) {
            return new HeartRateChartView(context, trackPoints, xAxisFormatter, yAxisFormatter, rules, inflater, assets);
        }
    }
}
