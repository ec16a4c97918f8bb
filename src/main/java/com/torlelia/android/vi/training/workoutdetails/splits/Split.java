package com.torlelia.android.vi.training.workoutdetails.splits;

import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;

import io.realm.ak;

/**
 * One distance segment of a workout. buildSplits marks only the last segment incomplete.
 */
public class Split {

    public final ak<WorkoutTrackPoint> trackPoints;
    public final boolean complete;
    public final float endDistance;

    public Split(ak<WorkoutTrackPoint> trackPoints, float endDistance, boolean complete) {
        this.trackPoints = trackPoints;
        this.complete = complete;
        this.endDistance = endDistance;
    }
}
