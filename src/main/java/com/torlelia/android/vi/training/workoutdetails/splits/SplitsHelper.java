/*
 * Cuts a workout's track points into consecutive distance splits. The split count comes from the
 * largest track point distance, converted to display units and rounded up. Each split then queries
 * the points whose distance lies in its range.
 */
package com.torlelia.android.vi.training.workoutdetails.splits;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.units.UnitConverter;
import com.torlelia.android.vi.units.UnitFormatter;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SplitsHelper {

    public static List<Split> buildSplits(UnitFormatter formatter, Workout workout, float splitLength) {
        AppLogger.debug("SplitsHelper", "buildSplitsList for interval: " + splitLength);
        UnitConverter converter = formatter.getConverter();

        RealmList<WorkoutTrackPoint> trackPoints = workout.getWorkoutTrackPoints();
        Number maxDistanceNumber = trackPoints.max("distance");
        // A workout with no track points has a null max, which is treated as 0 and gives no
        // splits.
        double maxDistance = maxDistanceNumber == null ? 0 : maxDistanceNumber.doubleValue();

        ImmutableList.Builder<Split> builder = new ImmutableList.Builder<>();
        for(int i = 0, n = countSplits(converter.convertDistance(maxDistance)); i<n; i++) {
            boolean lastSplit = i == n - 1;
            int end = i + 1;
            float from = i * splitLength;
            // Query up to just before the next split starts; the last split runs to the total distance
            float to = (float) Math.min(end * splitLength, maxDistance) - 1;
            // With maxDistance 2350 and splitLength 1000, the query ranges are 0 to 999, 1000 to
            // 1999 and, for the last split, 2000 to 2350.
            if (to > maxDistance || lastSplit) {
                to = (float) maxDistance;
            }
            RealmResults<WorkoutTrackPoint> list = trackPoints.where()
                    .between("distance", from, to)
                    .findAll();
            // Adding the 1 back makes a full split end on its boundary, 1000 rather than 999.
            if(!lastSplit){
                to += 1;
            }
            builder.add(new Split(list, to, !lastSplit));
        }
        return builder.build();
    }

    public static int countSplits(double distance) {
        // Rounding first keeps tiny overshoots from adding a split: 2.001 rounds to 2.00 and gives
        // 2 splits, while 2.35 gives 3.
        return (int) Math.ceil(roundDistance(distance).doubleValue());
    }

    public static BigDecimal roundDistance(double distance) {
        // BigDecimal.valueOf starts from the double's shortest decimal string, so 2.345 rounds
        // HALF_UP to 2.35.
        return BigDecimal.valueOf(distance).setScale(2, RoundingMode.HALF_UP);
    }

}
