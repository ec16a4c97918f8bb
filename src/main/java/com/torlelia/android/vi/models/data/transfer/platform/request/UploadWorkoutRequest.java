/*
 * Immutable upload body combining a workout id, its WorkoutData summary and a TrackPointData list.
 * The constructor stores the list reference as given, so later changes the caller makes to that
 * list show through.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

import com.torlelia.android.vi.models.data.transfer.platform.TrackPointData;
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutData;

import java.util.List;

public class UploadWorkoutRequest {

    public final String workoutId;
    public final WorkoutData workoutSummary;
    public final List<TrackPointData> trackingPoints;

    public UploadWorkoutRequest(String workoutId, WorkoutData workoutSummary, List<TrackPointData> trackingPoints) {
        this.workoutId = workoutId;
        this.workoutSummary = workoutSummary;
        this.trackingPoints = trackingPoints;
    }
}
