/*
 * Response whose tracking points sit one level down, inside a nested workoutData object.
 * getTrackingPoints reaches through that wrapper so callers get the list directly.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import com.torlelia.android.vi.models.data.transfer.platform.TrackPointData;

import java.util.List;

public class GetWorkoutResponse extends ViResponse {

    private WorkoutDataResponse workoutData;


    /**
     * Private nested holder. Its public no-arg constructor and setter let the object be created
     * and filled.
     */
    private static class WorkoutDataResponse {

        private List<TrackPointData> trackingPoints;

        public WorkoutDataResponse() {
        }

        public void setTrackingPoints(List<TrackPointData> trackingPoints) {
            this.trackingPoints = trackingPoints;
        }

        public List<TrackPointData> getTrackingPoints() {
            return trackingPoints;
        }
    }

    public GetWorkoutResponse() {
    }

    /**
     * Throws a NullPointerException when workoutData was never set, for example when the response
     * had no workoutData key.
     */
    public List<TrackPointData> getTrackingPoints() {
        return workoutData.getTrackingPoints();
    }

    public WorkoutDataResponse getWorkoutData() {
        return workoutData;
    }

    public void setWorkoutData(WorkoutDataResponse workoutData) {
        this.workoutData = workoutData;
    }

}
