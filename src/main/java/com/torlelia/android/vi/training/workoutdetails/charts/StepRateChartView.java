/*
 * Builds a chart page with a single line that plots cadence over a workout, with a creator that
 * makes these pages. The constructor ranks points by cadence to find the 5th and 95th percentile
 * values, keeps the points within that band in time order, and plots their "cadence" field from
 * the Realm results on the left axis. There is no heart rate line: the right axis is always
 * disabled, and no Workout is taken because nothing checks for heart rate data.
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
import io.realm.OrderedRealmCollection;

@SuppressLint("ViewConstructor")
public class StepRateChartView extends FrameLayout {
    /**
     * Note the parameter order: the inflater comes before the asset manager here, while the other
     * charts take them the other way round. All of these arguments are used on every path.
     */
    public StepRateChartView(Context context,
                             RealmResults<WorkoutTrackPoint> trackPoints,
                             ValueAxisFormatter timeFormatter,
                             ZeroSkippingAxisFormatter heartRateFormatter,
                             WorkoutHelper stats,
                             LayoutInflater layoutInflater,
                             AssetManager assetManager) {
        super(context);

        //Inflate our view hierarchy into this view.
        final View view = layoutInflater.inflate(R.layout.workout_details_charts_step_rate, this, true);

        final int mediumGray = ContextCompat.getColor(context, R.color.medium_gray);
        final int veryDarkGray = ContextCompat.getColor(context, R.color.very_dark_gray);
        final int blue = ContextCompat.getColor(context, R.color.chart_blue);

        final Typeface heavyObliqueTypeface = FontLoader.loadTypeface(assetManager, context.getString(R.string.font_futura_heavyoblique));

        //sort to get the 5th and 95th percentile
        RealmResults<WorkoutTrackPoint> tempSortedCadence = ((OrderedRealmCollection)trackPoints)
                .sort("cadence", Sort.ASCENDING);

        //interpolate between points to get more exact 5th/95th positions
        float max95thCadence = stats.interpolateTrackPointField(tempSortedCadence, "cadence", 0.95f);
        // Both percentile values come from the same ascending cadence sort and bound both the
        // filter and the axis range.
        float min5thCadence = stats.interpolateTrackPointField(tempSortedCadence, "cadence", 0.05f);

        // The filter runs as a new query on the input, and the time sort afterwards restores time
        // order. Without it the line would follow cadence order.
        RealmResults<WorkoutTrackPoint> sortedTrackPoints = ((OrderedRealmCollection)trackPoints.where() //query on all the track points
                .between("cadence", min5thCadence, max95thCadence) //get points inside the 5th/95th percentile
                .findAll()) //end this subquery
                .sort("time", Sort.ASCENDING); //sort so we can use in dataset

        //style the primary axis line
        RealmLineDataSet dataSet = new RealmLineDataSet<>(sortedTrackPoints, "cadence");
        // The dataset reads cadence directly from the filtered Realm results and plots it against
        // the left axis.
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(blue);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);

        // LineData wraps the single dataset, and its value labels and tap highlighting are turned
        // off.
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(false);

        LineChart mChart = view.findViewById(R.id.line_chart);

        ChartStyles.setupLineChart(mChart, lineData);

        // Disabling the right axis after setupLineChart means that call cannot leave the right
        // axis showing.
        mChart.getAxisRight().setEnabled(false);

        //time x axis ---
        XAxis xAxis = mChart.getXAxis();

        ChartStyles.styleXAxis(xAxis, heavyObliqueTypeface, veryDarkGray);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(timeFormatter);

        //step rate y axis ---
        YAxis cadenceAxis = mChart.getAxisLeft();

        // The cadence axis takes the ZeroSkippingAxisFormatter passed in as heartRateFormatter.
        ChartStyles.styleYAxis(cadenceAxis, heavyObliqueTypeface, blue, mediumGray, heartRateFormatter);
        cadenceAxis.setGranularityEnabled(true);
        // Example: a 95th percentile cadence of 175 gives 185. One of 195 would give 205, which
        // the cap holds at 200.
        cadenceAxis.setAxisMaximum(Math.min(200, max95thCadence + 10)); //top of graph is max+10 steps per min
        // Example: a 5th percentile cadence of 150 gives 140. One of 5 would give -5, which the
        // floor raises to 0.
        cadenceAxis.setAxisMinimum(Math.max(0, min5thCadence - 10)); //bottom of graph is min-10 steps per min

        TextView cadenceUnitsText = view.findViewById(R.id.units_left);
        // The unit label is a fixed steps-per-minute string in the line's color.
        cadenceUnitsText.setText(R.string.units_steps_per_minute);
        cadenceUnitsText.setTextColor(blue);
    }

    /**
     * Unlike the other creators, this one holds no Workout, because the view never checks for
     * heart rate. Each call builds a new StepRateChartView.
     */
    public static class StepRateChartViewCreator implements ChartPageFactory {
        private final ValueAxisFormatter secAxisFormatter;
        private final ZeroSkippingAxisFormatter heartRateFormatter;
        private final WorkoutHelper stats;
        private final LayoutInflater layoutInflater;
        private final AssetManager assetManager;

        public StepRateChartViewCreator(ValueAxisFormatter secAxisFormatter,
                                        ZeroSkippingAxisFormatter heartRateFormatter,
                                        WorkoutHelper stats,
                                        LayoutInflater layoutInflater,
                                        AssetManager assetManager) {
            this.secAxisFormatter = secAxisFormatter;
            this.heartRateFormatter = heartRateFormatter;
            this.stats = stats;
            this.layoutInflater = layoutInflater;
            this.assetManager = assetManager;
        }

        /**
         * Passes the inflater before the asset manager, which matches this view's constructor
         * order.
         */
        public StepRateChartView newChartView(Context context, RealmResults<WorkoutTrackPoint> trackPoints) {
            return new StepRateChartView(context, trackPoints, secAxisFormatter, heartRateFormatter, stats, layoutInflater, assetManager);
        }

        /**
         * Callers must pass WorkoutTrackPoint results, because the unchecked conversion does not
         * check the element type.
         */
        @Override
        public ViewGroup createView(Context context, RealmResults trackPoints) {
            return newChartView(context, trackPoints);
        }
    }
}
