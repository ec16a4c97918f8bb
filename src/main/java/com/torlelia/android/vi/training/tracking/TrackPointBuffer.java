/*
 * Turns per-sample workout state into WorkoutTrackPoint records and holds them until a batch is
 * ready for storage. addSnapshot converts and appends one sample and reports when at least ten
 * points are waiting. The caller then uses drain to take them all and empty the buffer, and
 * isEmpty lets it skip work when nothing is pending.
 */
package com.torlelia.android.vi.training.tracking;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackPointBuffer {

    /**
     * Batch threshold only; the list is not capped at this size.
     */
    private static final int BATCH_COUNT = 10;

    private final List<WorkoutTrackPoint> points = new ArrayList<>(BATCH_COUNT);

    /**
     * @param workoutState the available workout data.
     * @param time the time the data was collected.
     * @param sensorPresent whether the sensor was present.
     * @return true if at least one batch of data is ready to be flushed.
     */
    public boolean addSnapshot(WorkoutState workoutState, Date time, boolean sensorPresent) {
        WorkoutTrackPoint point = toTrackPoint(workoutState, time, sensorPresent);
        if (point != null) {
            points.add(point);
        }
        // The check is >= rather than ==, so if the caller does not drain, every later call keeps
        // returning true while the list keeps growing.
        return points.size() >= BATCH_COUNT;
    }

    private WorkoutTrackPoint toTrackPoint(WorkoutState workoutState, Date time, boolean sensorPresent) {
        DataSnapshot dataSnapshot = workoutState.getDataSnapshot();
        Location location = dataSnapshot.getLocation();
        // A fix at exactly 0.0 latitude and 0.0 longitude is treated as no position and the whole
        // sample is dropped. A null location still produces a point, just without position fields.
        if (location != null &&
                location.getLatitude() == 0.0 &&
                location.getLongitude() == 0.0) {
            return null;
        }
        WorkoutTrackPoint point = new WorkoutTrackPoint();
        point.setDurationSeconds(dataSnapshot.getDurationSeconds());
        point.setTime(time);
        point.setDistance((float)dataSnapshot.getDistance().getValue());
        point.setDistanceAccuracy(dataSnapshot.getDistance().getAccuracy());
        // The cast truncates toward zero, so a cadence of 87.9 is stored as 87; the same holds for
        // heart rate and its accuracy.
        point.setCadence((int)dataSnapshot.getCadence().getCurrentValue());
        point.setCadenceACE(dataSnapshot.getCadenceACE());
        point.setCadenceNB (dataSnapshot.getCadenceNB());
        point.setSpeed((float) dataSnapshot.getSpeed().getCurrentValue());
        point.setHeartRate((int) dataSnapshot.getHeartRate().getCurrentValue());
        point.setHeartRateAccuracy((int)dataSnapshot.getHeartRate().getCurrentAccuracy());
        // The pace value is multiplied by 60 before storage, so 5.5 is stored as 330.0.
        point.setPace((float) dataSnapshot.getPace().getCurrentValue() * 60);
        point.setIncline((float)dataSnapshot.getAscend());
        point.setClimb(dataSnapshot.getClimb().getValue());
        point.setCalories(dataSnapshot.getCaloriesBurned());
        point.setWorkoutStage(workoutState.getStage());
        point.setEffortZone(dataSnapshot.getEffortZone());
        point.setHeartRateSensorState(dataSnapshot.getHeartRate().getMonitorState().getValue());
        // A point counts as active only while the stage is a training stage and the workout is not
        // paused.
        point.setActive(workoutState.getStage().isTraining() && !workoutState.getPauseState().isPaused());
        point.setSensorPresent(sensorPresent);
        // Altitude, accuracies and coordinates are left unset when the snapshot carries no
        // location.
        if (location != null) {
            point.setAltitude(location.getAltitude());
            point.setVerticalAccuracy(location.getVerticalAccuracy());
            point.setHorizontalAccuracy(location.getHorizontalAccuracy());
            point.setSpeedAccuracy(location.getSpeedAccuracy());
            point.setLatitude(location.getLatitude());
            point.setLongitude(location.getLongitude());
        }
        return point;
    }

    public List<WorkoutTrackPoint> drain() {
        // The immutable copy is detached from the internal list, so clearing that list next does
        // not affect the returned batch.
        List<WorkoutTrackPoint> copy = ImmutableList.copyOf(points);
        points.clear();
        return copy;
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }
}
