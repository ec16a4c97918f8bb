/*
 * Builds a chart page that plots speed over a workout in the units chosen through a UnitFormatter,
 * and adds heart rate on a right axis when the workout has it. A nested creator makes these pages.
 * The constructor ranks the points by stored speed to find the 5th and 95th percentile values,
 * keeps the points inside that band and orders them by time. It then copies each point into a
 * chart entry so that the speed can be converted, and both lines use the point's duration in
 * seconds as x. Heart rate bounds are taken from the points already limited by speed, so both
 * lines describe the same subset.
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.realm.implementation.RealmLineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter;
import com.torlelia.android.vi.util.FontLoader;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SpeedChartView extends FrameLayout {
    /**
     * The band is chosen from stored speed values, and conversion happens only for display, so the
     * axis padding is applied before the bounds are converted. stats and speedUnits are used on
     * every path.
     */
    public SpeedChartView(Context context,
                    Workout workout,
                    RealmResults<WorkoutTrackPoint> trackPoints,
                    ValueAxisFormatter timeFormatter,
                    ZeroSkippingAxisFormatter heartRateFormatter,
                    UnitFormatter speedUnits,
                    WorkoutHelper stats,
                    AssetManager assetManager,
                    LayoutInflater layoutInflater) {
        super(context);

        //Inflate our view hierarchy into this view.
        final View view = layoutInflater.inflate(R.layout.workout_details_charts_speed, this, true);

        final int mediumGray = ContextCompat.getColor(context, R.color.medium_gray);
        final int veryDarkGray = ContextCompat.getColor(context, R.color.very_dark_gray);
        final int blue = ContextCompat.getColor(context, R.color.chart_blue);
        final int red = ContextCompat.getColor(context, R.color.chart_red);

        // The typeface is loaded each time a chart is built, and all axes of this chart share it.
        final Typeface heavyObliqueTypeface = FontLoader.loadTypeface(assetManager, context.getString(R.string.font_futura_heavyoblique));

        //sort to get the 5th and 95th percentile
        RealmResults<WorkoutTrackPoint> tempSortedSpeed = ((OrderedRealmCollection)trackPoints)
                .sort("speed", Sort.ASCENDING);

        //interpolate between points to get more exact 5th/95th positions
        float max95thSpeed = stats.interpolateTrackPointField(tempSortedSpeed, "speed", 0.95f);
        // Both percentile values are in stored speed units, because the sort and the helper read
        // the raw "speed" field.
        float min5thSpeed = stats.interpolateTrackPointField(tempSortedSpeed, "speed", 0.05f);

        // The filter runs as a new query on the input, and the time sort afterwards restores time
        // order. Points outside the speed band are removed from the heart rate line too.
        RealmResults<WorkoutTrackPoint> sortedTrackPoints = ((OrderedRealmCollection)trackPoints.where() //query on all the track points
                .between("speed", min5thSpeed, max95thSpeed) //get points inside the 5th/95th percentile
                .findAll()) //end this subquery
                .sort("time", Sort.ASCENDING); //sort so we can use in dataset

        //style the primary axis line
        List<ILineDataSet> dataSets = new ArrayList<>();
        {
            // Entries are built by hand, not through a Realm dataset, because each speed has to
            // pass through getSpeedValue before it is plotted.
            List<Entry> entries = new ArrayList<>();

            //convert each speed into the selected units
            for (WorkoutTrackPoint trackPoint : sortedTrackPoints) {
                // getSpeedValue returns a double, and it is cast to float because Entry stores
                // float values.
                float speedInSelectedUnits = (float) speedUnits.getSpeedValue(trackPoint.getSpeed());
                // x is the point's duration in seconds, which the time formatter labels. The loop
                // adds entries in the time order from the query.
                Entry entry = new Entry(trackPoint.getDurationSeconds(), speedInSelectedUnits);
                entries.add(entry);
            }

            LineDataSet dataSet = new LineDataSet(entries, "speed");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(blue);
            dataSet.setLineWidth(1.5f);
            dataSet.setDrawCircles(false);
            dataSets.add(dataSet);
        }

        //add a dataset for heart rate if we have heart rate data
        boolean hasHeartRate = stats.hasHeartRate(workout);
        if (hasHeartRate) {
            // Heart rate entries use the same x values as the speed entries, so the two lines
            // match point for point.
            List<Entry> heartRateEntries = new ArrayList<>();
            for (WorkoutTrackPoint trackPoint : sortedTrackPoints) {
                // The heart rate is cast to float to fit Entry's y value.
                heartRateEntries.add(new Entry(trackPoint.getDurationSeconds(), (float) trackPoint.getHeartRate()));
            }
            LineDataSet dataSet = new LineDataSet(heartRateEntries, "heartRate");
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataSet.setColor(red);
            dataSet.setLineWidth(1.5f);
            dataSet.setDrawCircles(false);
            dataSets.add(dataSet);
        }

        // Speed is always the first dataset, and heart rate is second when present.
        LineData lineData = new LineData(dataSets);
        // Value labels and tap highlighting are turned off for both lines.
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(false);

        LineChart mChart = view.findViewById(R.id.line_chart);

        ChartStyles.setupLineChart(mChart, lineData);

        //time x axis ---
        XAxis xAxis = mChart.getXAxis();
        ChartStyles.styleXAxis(xAxis, heavyObliqueTypeface, veryDarkGray);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(timeFormatter);

        //speed y axis ---
        YAxis paceAxis = mChart.getAxisLeft();
        // The left axis takes the ZeroSkippingAxisFormatter passed in as heartRateFormatter, the
        // same object the right axis uses.
        ChartStyles.styleYAxis(paceAxis, heavyObliqueTypeface, blue, mediumGray, heartRateFormatter);
        paceAxis.setGranularityEnabled(true);
        // The 2 is added in stored units before conversion, and the converted result is then
        // capped at 80. Example: if the converted value came to 90, the axis top would be 80.
        paceAxis.setAxisMaximum(Math.min(80, (float) speedUnits.getSpeedValue(max95thSpeed + 2))); //top of graph is max+2
        // The 2 is subtracted before conversion in the same way, and a negative converted result
        // is raised to 0, so the axis never starts below zero.
        paceAxis.setAxisMinimum(Math.max(0, (float) speedUnits.getSpeedValue(min5thSpeed - 2))); //bottom of graph is min-2

        TextView paceUnitsText = view.findViewById(R.id.units_left);
        // The unit label comes from the UnitFormatter's unit system, not from a fixed string, and
        // it uses the speed line's color.
        paceUnitsText.setText(speedUnits.getUnitSystem().getSpeedUnitResId());
        paceUnitsText.setTextColor(blue);

        //heartrate y axis ---
        YAxis heartRateAxis = mChart.getAxisRight();
        // hasHeartRate is checked again so that the right axis, its label and its legend match
        // whether the heart rate dataset was added.
        if (hasHeartRate) {
            //sort to get the 5th and 95th percentile for heart rate
            RealmResults<WorkoutTrackPoint> tempSortedHeartRate = ((OrderedRealmCollection)sortedTrackPoints)
                    .sort("heartRate", Sort.ASCENDING);

            // These percentiles come from sortedTrackPoints, which is already limited to the speed
            // band, not from every point.
            float max95thHeartRate = stats.interpolateTrackPointField(tempSortedHeartRate, "heartRate", 0.95f);
            float min5thHeartRate = stats.interpolateTrackPointField(tempSortedHeartRate, "heartRate", 0.05f);

            ChartStyles.styleYAxis(heartRateAxis, heavyObliqueTypeface, red, mediumGray, heartRateFormatter);
            // Example: a 95th percentile of 182 gives 192. One of 195 would give 205, which the
            // cap holds at 200.
            heartRateAxis.setAxisMaximum(Math.min(200, max95thHeartRate + 10)); //top of graph is typically max + 10bpm
            // Example: a 5th percentile of 100 gives 80. One of 65 would give 45, which the floor
            // raises to 50.
            heartRateAxis.setAxisMinimum(Math.max(50, min5thHeartRate - 20)); //bottom of graph is min - 20bpm, but not below 50 bpm

            TextView heartRateUnitText = view.findViewById(R.id.units_right);
            heartRateUnitText.setText(R.string.units_beats_per_minute);
            heartRateUnitText.setTextColor(red);
        } else {
            // Without heart rate data the right axis is disabled and its legend is hidden, so only
            // the speed axis shows.
            heartRateAxis.setEnabled(false);
            view.findViewById(R.id.legend_right).setVisibility(GONE);
        }
    }

    /**
     * Keeps the workout, formatters, unit converter and helpers, so each page needs only a context
     * and track points. Each call builds a new SpeedChartView.
     */
    public static class SpeedChartViewCreator implements ChartPageFactory {
        private final Workout workout;
        private final ValueAxisFormatter secAxisFormatter;
        private final ZeroSkippingAxisFormatter heartRateFormatter;
        private final UnitFormatter speedUnits;
        private final WorkoutHelper stats;
        private final AssetManager assetManager;
        private final LayoutInflater layoutInflater;

        public SpeedChartViewCreator(Workout workout,
                                     ValueAxisFormatter secAxisFormatter,
                                     ZeroSkippingAxisFormatter heartRateFormatter,
                                     UnitFormatter speedUnits,
                                     WorkoutHelper stats,
                                     AssetManager assetManager,
                                     LayoutInflater layoutInflater) {
            this.workout = workout;
            this.secAxisFormatter = secAxisFormatter;
            this.heartRateFormatter = heartRateFormatter;
            this.speedUnits = speedUnits;
            this.stats = stats;
            this.assetManager = assetManager;
            this.layoutInflater = layoutInflater;
        }

        /**
         * Reorders the stored values to fit the view constructor, where the track points come
         * right after the workout.
         */
        public SpeedChartView newChartView(Context context, RealmResults<WorkoutTrackPoint> trackPoints) {
            return new SpeedChartView(context, workout, trackPoints, secAxisFormatter, heartRateFormatter, speedUnits, stats, assetManager, layoutInflater);
        }

        /**
         * Callers must pass WorkoutTrackPoint results, because the unchecked conversion here does
         * not check the element type.
         */
        @Override
        public ViewGroup createView(Context context, RealmResults trackPoints) {
            return newChartView(context, trackPoints);
        }
    }
}
