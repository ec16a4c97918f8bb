/*
 * One split from SplitsHelper: its track points, the distance where it ends in the track points'
 * own units, and a complete flag that is false only for the last split.
 */
package com.torlelia.android.vi.training.workoutdetails.splits;

import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;

import io.realm.RealmResults;

public class Split {

    public final RealmResults<WorkoutTrackPoint> trackPoints;
    public final boolean complete;
    public final float endDistance;

    public Split(RealmResults<WorkoutTrackPoint> trackPoints, float endDistance, boolean complete) {
        this.trackPoints = trackPoints;
        this.complete = complete;
        this.endDistance = endDistance;
    }
}
