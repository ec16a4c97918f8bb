/*
 * Copies one workout track point field by field between the Realm WorkoutTrackPoint and the
 * platform TrackPointData. The two directions mirror each other, but several fields change form on
 * the way. Booleans travel as 1/0 integers, the timestamp as epoch milliseconds and the workout
 * stage as its numeric value, and some numeric fields are narrowed by casts. toDto also stamps a
 * workout id that the stored point does not supply.
 */
package com.torlelia.android.vi.models.data.converters;

import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.models.data.transfer.platform.TrackPointData;
import com.torlelia.vi.training.models.WorkoutStage;

import java.util.Date;

public class TrackPointConverter {

	public static void updateDao(WorkoutTrackPoint workoutTrackPoint, TrackPointData trackPoint) {
		workoutTrackPoint.setAltitude(trackPoint.getAlt());
		workoutTrackPoint.setCadence(trackPoint.getCadence());
		workoutTrackPoint.setCadenceNB(trackPoint.getCadenceNB());
		workoutTrackPoint.setCadenceACE(trackPoint.getCadenceACE());
		workoutTrackPoint.setCalories(trackPoint.getCalories());
		workoutTrackPoint.setDistance(trackPoint.getDistance());
		workoutTrackPoint.setDistanceAccuracy(trackPoint.getDistanceAcc());
		workoutTrackPoint.setDurationSeconds(trackPoint.getDuration());
		workoutTrackPoint.setEffortZone(trackPoint.getEffortZone());
		// Ground impact time, running power and vertical oscillation are narrowed to int by casts,
		// and stride length is narrowed to float.
		workoutTrackPoint.setGroundImpactTime((int) trackPoint.getGroundImpactTime());
		workoutTrackPoint.setHorizontalAccuracy(trackPoint.gethAcc());
		workoutTrackPoint.setVerticalAccuracy(trackPoint.getvAcc());
		workoutTrackPoint.setHeartRate(trackPoint.getHeartRate());
		workoutTrackPoint.setHeartRateAccuracy(trackPoint.getHeartRateAcc());
		workoutTrackPoint.setIncline(trackPoint.getIncline());
		workoutTrackPoint.setLatitude(trackPoint.getLat());
		workoutTrackPoint.setLongitude(trackPoint.getLon());
		workoutTrackPoint.setAltitude(trackPoint.getAlt());
		workoutTrackPoint.setRunningPower((int) trackPoint.getRunningPower());
		workoutTrackPoint.setPace(trackPoint.getPace());
		workoutTrackPoint.setSpeed(trackPoint.getSpeed());
		workoutTrackPoint.setSpeedAccuracy(trackPoint.getSpeedAcc());
		// The transfer timestamp is epoch milliseconds, and the Date is rebuilt from it.
		workoutTrackPoint.setTime(new Date(trackPoint.getTimestampMillis()));
		workoutTrackPoint.setStrideLength((float) trackPoint.getStrideLength());
		workoutTrackPoint.setVerticalOscillation((int)trackPoint.getVerticalOscillation());
		// toDto writes this field back as getWorkoutStage().getValue().
		workoutTrackPoint.setWorkoutStage(WorkoutStage.valueOf(trackPoint.getWorkoutStage()));
		// Only exactly 1 counts as true, so a stored flag of 2 or -1 becomes false.
		workoutTrackPoint.setSensorPresent(trackPoint.getSensorPresent() == 1);
		workoutTrackPoint.setActive(trackPoint.getIsActive() == 1);
		workoutTrackPoint.setHeartRateSensorState(trackPoint.getHeartRateSensorState());
	}

	/**
	 * The workout id comes from the caller, not from the stored track point.
	 */
	public static TrackPointData toDto(final String workoutId, final WorkoutTrackPoint workoutTrackPoint) {
		TrackPointData trackPoint = new TrackPointData();
		trackPoint.setAlt(workoutTrackPoint.getAltitude());
		trackPoint.setCadence(workoutTrackPoint.getCadence());
		trackPoint.setCadenceNB(workoutTrackPoint.getCadenceNB());
		trackPoint.setCadenceACE(workoutTrackPoint.getCadenceACE());
		trackPoint.setCalories(workoutTrackPoint.getCalories());
		// Distance and its accuracy are narrowed to int by casts, so a stored distance of 1234.9
		// would be sent as 1234.
		trackPoint.setDistance((int) workoutTrackPoint.getDistance());
		trackPoint.setDistanceAcc((int) workoutTrackPoint.getDistanceAccuracy());
		trackPoint.setDuration(workoutTrackPoint.getDurationSeconds());
		trackPoint.setEffortZone(workoutTrackPoint.getEffortZone());
		trackPoint.setGroundImpactTime(workoutTrackPoint.getGroundImpactTime());
		trackPoint.sethAcc(workoutTrackPoint.getHorizontalAccuracy());
		trackPoint.setvAcc(workoutTrackPoint.getVerticalAccuracy());
		trackPoint.setHeartRate(workoutTrackPoint.getHeartRate());
		trackPoint.setHeartRateAcc(workoutTrackPoint.getHeartRateAccuracy());
		trackPoint.setIncline(workoutTrackPoint.getIncline());
		trackPoint.setLat(workoutTrackPoint.getLatitude());
		trackPoint.setLon(workoutTrackPoint.getLongitude());
		trackPoint.setAlt(workoutTrackPoint.getAltitude());
		trackPoint.setRunningPower(workoutTrackPoint.getRunningPower());
		trackPoint.setPace(workoutTrackPoint.getPace());
		trackPoint.setSpeed(workoutTrackPoint.getSpeed());
		trackPoint.setSpeedAcc(workoutTrackPoint.getSpeedAccuracy());
		trackPoint.setWorkoutId(workoutId);
		// Date.getTime gives epoch milliseconds, and a point with a null time throws
		// NullPointerException here.
		trackPoint.setTime(workoutTrackPoint.getTime().getTime());
		trackPoint.setStrideLength(workoutTrackPoint.getStrideLength());
		trackPoint.setVerticalOscillation(workoutTrackPoint.getVerticalOscillation());
		trackPoint.setWorkoutStage(workoutTrackPoint.getWorkoutStage().getValue());
		// Booleans are encoded as 1 or 0, which updateDao decodes by comparing with 1.
		trackPoint.setSensorPresent(workoutTrackPoint.isSensorPresent() ? 1 : 0);
		trackPoint.setIsActive(workoutTrackPoint.isActive() ? 1 : 0);
		trackPoint.setHeartRateSensorState(workoutTrackPoint.getHeartRateSensorState());

		return trackPoint;
	}
}
