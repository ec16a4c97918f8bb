/*
 * View model for a workout's splits list. The constructor builds splits with SplitsHelper using a
 * kilometre or mile length, then turns each split into a row holding a distance label and lap
 * time. It flags the fastest complete split and picks which rows are visible. toggleExpanded later
 * switches between the first ten rows and all rows, then notifies bindings.
 */
package com.torlelia.android.vi.training.workoutdetails.splits;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.units.UnitConverter;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import io.realm.RealmResults;
import io.realm.OrderedRealmCollection;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SplitsViewModel extends BaseObservable {

    /**
     * The "#.##" pattern with US symbols prints at most two decimals with a dot and drops trailing
     * zeros: 1.00 becomes "1", and 2.35 stays "2.35".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    // 20 is the generated binding variable id of a row item
    public final ItemBinding<SplitRow> itemBinding = ItemBinding.of(20, R.layout.workout_details_splits_item);

    private final List<Split> splitSegments;
    public final List<SplitRow> splits;
    public List<SplitRow> visibleSplits;
    public boolean expanded;

    private SplitRow fastestSplit;
    private Workout workout;

    public SplitsViewModel(Context context, Workout workout, UnitFormatter formatter) {
        this.workout = workout;
        UnitConverter converter = formatter.getConverter();
        splitSegments = SplitsHelper.buildSplits(formatter, workout, unitLengthMeters(formatter));
        // The order matters here: rows need splitSegments, and markFastestSplit needs the
        // fastestSplit picked while the rows are built.
        splits = buildSplitRows(context, formatter, converter);
        markFastestSplit();
        updateVisibleSplits();
    }

    private float unitLengthMeters(UnitFormatter formatter) {
        // Split length in meters: 1000 for metric, 1609.34 (one mile) otherwise.
        return formatter.getUnitSystem().getUnits() == TrainerSettings.Units.METRIC ? 1000F : 1609.34F;
    }

    private void markFastestSplit() {
        // With two rows or fewer no row is marked, so a single full split next to a partial one is
        // not highlighted.
        if (fastestSplit != null && splits.size() > 2) {
            splits.get(splits.indexOf(fastestSplit)).fastest = true;
        }
    }

    private List<SplitRow> buildSplitRows(Context context, UnitFormatter formatter, UnitConverter converter) {
        ImmutableList.Builder<SplitRow> builder = new ImmutableList.Builder<>();
        int fastestTime = Integer.MAX_VALUE;
        int lapTimeTotal = 0;
        for (Split split : splitSegments) {
            RealmResults<WorkoutTrackPoint> trackPoints = split.trackPoints;
            // The largest durationSeconds in the split is treated as the elapsed time at its end.
            Number timeNumber = ((OrderedRealmCollection) trackPoints).max("durationSeconds");
            int endTime = timeNumber == null ? 0 : timeNumber.intValue();
            // Lap time is the end time minus the previous split's end: end times of 300 and 610
            // give laps of 300 and 310.
            int lapTime = endTime - lapTimeTotal;
            // The converted end distance is rounded to two places before formatting, so 2.346
            // shows as 2.35 and 1.0 shows as 1.
            BigDecimal distance = SplitsHelper.roundDistance(converter.convertDistance(split.endDistance));
            String formattedDistance = decimalFormat.format(distance);
            String distanceString;
            if (formatter.getUnitSystem().getUnits() == TrainerSettings.Units.METRIC) {
                distanceString = context.getString(R.string.splits_distance_metric, formattedDistance);
            } else {
                distanceString = context.getString(R.string.splits_distance_imperial, formattedDistance);
            }
            SplitRow splitRow = new SplitRow(distanceString,
                    formatter.formatSecondsDuration(lapTime));

            builder.add(splitRow);
            // Only complete splits compete, so the shorter final split never wins. The strict
            // comparison keeps the earlier split on a tie.
            if (split.complete) {
                if (fastestSplit == null || (lapTime < fastestTime)) {
                    fastestSplit = splitRow;
                    fastestTime = lapTime;
                }
            }
            lapTimeTotal = endTime;
        }
        return builder.build();
    }

    private void updateVisibleSplits() {
        // A collapsed list shows the first ten rows as a view of the immutable list.
        if (splits.size() > 10 && !expanded) {
            visibleSplits = splits.subList(0, 10);
        } else {
            visibleSplits = splits;
        }
    }

    public boolean hasMoreSplits() {
        return splits.size() > 10;
    }

    /**
     * Takes a View so it fits a click handler. notifyChange refreshes every bound property,
     * including visibleSplits.
     */
    public void toggleExpanded(View view) {
        expanded = !expanded;
        updateVisibleSplits();
        notifyChange();
    }

    public boolean canShowSplits() {
        // Indoor workouts never show splits, even when they have track points.
        return !splitSegments.isEmpty() && !workout.isIndoor();
    }

    public static class SplitRow {

        public final String label;
        public final String time;
        /**
         * Left false by the constructor and set only by markFastestSplit.
         */
        public boolean fastest;

        public SplitRow(String label, String time) {
            this.label = label;
            this.time = time;
        }
    }
}
