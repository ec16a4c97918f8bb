/*
 * Builds a chart page that plots pace over a workout, and adds heart rate on a second axis when
 * the workout has it. A nested creator makes these pages on demand. The constructor does all the
 * work in one pass. It ranks the track points by pace to find the 5th and 95th percentile values,
 * keeps only the points inside that band in time order, builds one or two datasets from them, then
 * styles the time axis and the value axes. Heart rate bounds come from the points already limited
 * by pace, so both lines cover the same subset. The creator holds every dependency except the
 * context and the track points, which come with each call.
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.training.workoutdetails.axis.TimeAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter;
import com.torlelia.android.vi.util.FontLoader;
import com.torlelia.android.vi.util.WorkoutHelper;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression is needed because this view can only be built through this constructor,
 * which takes data, and not through the standard view constructors.
 */
@SuppressLint("ViewConstructor")
public class PaceChartView extends FrameLayout {
    /**
     * Builds the whole chart at once, so the axis bounds are fixed from the track points as they
     * are at that moment. stats, timeFormatter and paceFormatter are used on every path, while
     * heartRateFormatter is used only when the workout has heart rate.
     */
    public PaceChartView(Context context,
                         Workout workout,
                         RealmResults<WorkoutTrackPoint> trackPoints,
                         ValueAxisFormatter timeFormatter,
                         TimeAxisFormatter paceFormatter,
                         ZeroSkippingAxisFormatter heartRateFormatter,
                         WorkoutHelper stats,
                         AssetManager assetManager,
                         LayoutInflater layoutInflater) {
        super(context);

        //Inflate our view hierarchy into this view.
        final View view = layoutInflater.inflate(R.layout.workout_details_charts_pace, this, true);

        final int mediumGray = ContextCompat.getColor(context, R.color.medium_gray);
        final int veryDarkGray = ContextCompat.getColor(context, R.color.very_dark_gray);
        final int green = ContextCompat.getColor(context, R.color.green);
        final int red = ContextCompat.getColor(context, R.color.chart_red);

        // The typeface is loaded each time a chart is built, and the time axis and the value axes
        // all use it.
        final Typeface heavyObliqueTypeface = FontLoader.loadTypeface(assetManager, context.getString(R.string.font_futura_heavyoblique));

        //sort to get the 5th and 95th percentile
        RealmResults<WorkoutTrackPoint> tempSortedPace = ((OrderedRealmCollection)trackPoints)
                .sort("pace", Sort.ASCENDING);

        //interpolate between points to get more exact 5th/95th positions
        float max95thPace = stats.interpolateTrackPointField(tempSortedPace, "pace", 0.95f);
        // Both percentiles are read from the same ascending sort. The pair bounds the filter below
        // and, padded by 30, sets the pace axis range.
        float min5thPace = stats.interpolateTrackPointField(tempSortedPace, "pace", 0.05f);

        // The filter runs as a new query on the unsorted input, not on tempSortedPace, and the
        // time sort after it puts the points back in time order. Without that sort the line would
        // follow pace order. Points outside the band are dropped from both lines, not only from
        // the pace line.
        RealmResults<WorkoutTrackPoint> sortedTrackPoints = ((OrderedRealmCollection)trackPoints.where() //query on all the track points
                .between("pace", min5thPace, max95thPace) //get points inside the 5th/95th percentile
                .findAll()) //end this subquery
                .sort("time", Sort.ASCENDING); //sort so we can use in dataset

        //style the primary axis line
        List<ILineDataSet> dataSets = new ArrayList<>();
        {
            // Reads the "pace" field straight from the filtered Realm results instead of copying
            // it into entries, and plots it against the left axis.
            RealmLineDataSet dataSet = new RealmLineDataSet(sortedTrackPoints, "pace");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(green);
            dataSet.setLineWidth(1.5f);
            dataSet.setDrawCircles(false);
            dataSets.add(dataSet);
        }

        //add a dataset for heart rate if we have heart rate data
        boolean hasHeartRate = stats.hasHeartRate(workout);
        // The heart rate line uses the same filtered points, so heart rate samples taken at
        // outlier paces are left out as well.
        if (hasHeartRate) {
            RealmLineDataSet dataSet = new RealmLineDataSet(sortedTrackPoints, "heartRate");
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataSet.setColor(red);
            dataSet.setLineWidth(1.5f);
            dataSet.setDrawCircles(false);
            dataSets.add(dataSet);
        }

        // The pace dataset always comes first in the list, and heart rate comes second when
        // present.
        LineData lineData = new LineData(dataSets);
        // Value labels and tap highlighting are turned off for every line in this chart.
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(false);

        LineChart mChart = view.findViewById(R.id.line_chart);

        ChartStyles.setupLineChart(mChart, lineData);

        //time x axis ---
        XAxis xAxis = mChart.getXAxis();
        ChartStyles.styleXAxis(xAxis, heavyObliqueTypeface, veryDarkGray);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(timeFormatter);

        //pace y axis ---
        YAxis paceAxis = mChart.getAxisLeft();
        ChartStyles.styleYAxis(paceAxis, heavyObliqueTypeface, green, mediumGray, paceFormatter);
        // Inverting the left axis flips which end of the axis the larger pace values are drawn at.
        paceAxis.setInverted(true);
        paceAxis.setGranularityEnabled(true);
        // Example: a 95th percentile pace of 400 gives 430. One of 1190 would give 1220, which the
        // cap holds at 1200.
        paceAxis.setAxisMaximum(Math.min(1200, max95thPace + 30)); //top of graph is max+30 secs
        // Example: a 5th percentile pace of 200 gives 170. One of 130 would give 100, which the
        // floor raises to 120. These limits apply whatever the data, so points beyond them fall
        // outside the drawn range.
        paceAxis.setAxisMinimum(Math.max(120, min5thPace - 30)); //bottom of graph is min-30 secs

        // The left unit label always reads minutes and uses the pace line's color, which ties it
        // to the left axis.
        TextView paceUnitsText = view.findViewById(R.id.units_left);
        paceUnitsText.setText(R.string.units_minutes_abbreviated);
        paceUnitsText.setTextColor(green);

        //heartrate y axis ---
        YAxis heartRateAxis = mChart.getAxisRight();
        // hasHeartRate is checked again here so that the right axis, its unit label and its legend
        // match whether the heart rate dataset was added above.
        if (hasHeartRate) {
            ChartStyles.styleYAxis(heartRateAxis, heavyObliqueTypeface, red, mediumGray, heartRateFormatter);

            //sort to get the 5th and 95th percentile for heart rate
            RealmResults<WorkoutTrackPoint> tempSortedHeartRate = ((OrderedRealmCollection)sortedTrackPoints)
                    .sort("heartRate", Sort.ASCENDING);

            // These percentiles come from sortedTrackPoints, which is already limited to the pace
            // band, not from every track point.
            float max95thHeartRate = stats.interpolateTrackPointField(tempSortedHeartRate, "heartRate", 0.95f);
            float min5thHeartRate = stats.interpolateTrackPointField(tempSortedHeartRate, "heartRate", 0.05f);

            // Example: a 95th percentile heart rate of 185 gives 195. One of 195 would give 205,
            // which the cap holds at 200.
            heartRateAxis.setAxisMaximum(Math.min(200, max95thHeartRate + 10)); //top of graph is typically max + 10bpm
            // Example: a 5th percentile heart rate of 90 gives 70. One of 60 would give 40, which
            // the floor raises to 50.
            heartRateAxis.setAxisMinimum(Math.max(50, min5thHeartRate - 20)); //bottom of graph is min - 20bpm, but not below 50 bpm

            TextView heartRateUnitText = view.findViewById(R.id.units_right);
            heartRateUnitText.setText(R.string.units_beats_per_minute);
            heartRateUnitText.setTextColor(red);
        } else {
            // Without heart rate data the right axis is disabled and its legend is removed from
            // the layout, which leaves only the pace chart.
            heartRateAxis.setEnabled(false);
            view.findViewById(R.id.legend_right).setVisibility(GONE);
        }
    }

    /**
     * Holds the workout and the shared helpers, so the caller only supplies a context and track
     * points when it needs a page. Each call builds a new PaceChartView.
     */
    public static class PaceChartViewCreator implements ChartPageFactory {
        private final Workout workout;
        private final ValueAxisFormatter secAxisFormatter;
        private final ZeroSkippingAxisFormatter heartRateFormatter;
        private final TimeAxisFormatter paceAxisFormatter;
        private final WorkoutHelper stats;
        private final AssetManager assetManager;
        private final LayoutInflater layoutInflater;

        public PaceChartViewCreator(Workout workout,
                                    ValueAxisFormatter secAxisFormatter,
                                    ZeroSkippingAxisFormatter heartRateFormatter,
                                    TimeAxisFormatter paceAxisFormatter,
                                    WorkoutHelper stats,
                                    AssetManager assetManager,
                                    LayoutInflater layoutInflater) {
            this.workout = workout;
            this.secAxisFormatter = secAxisFormatter;
            this.heartRateFormatter = heartRateFormatter;
            this.paceAxisFormatter = paceAxisFormatter;
            this.stats = stats;
            this.assetManager = assetManager;
            this.layoutInflater = layoutInflater;
        }

        /**
         * Passes the stored values in the constructor's order. secAxisFormatter becomes the x axis
         * formatter and paceAxisFormatter becomes the left axis formatter.
         */
        public PaceChartView newChartView(Context context, RealmResults<WorkoutTrackPoint> trackPoints) {
            return new PaceChartView(context, workout, trackPoints, secAxisFormatter, paceAxisFormatter, heartRateFormatter, stats, assetManager, layoutInflater);
        }

        /**
         * Callers must pass results of WorkoutTrackPoint, because the unchecked conversion into
         * newChartView does not verify the element type.
         */
        @Override
        public ViewGroup createView(Context context, RealmResults trackPoints) {
            return newChartView(context, trackPoints);
        }
    }
}
